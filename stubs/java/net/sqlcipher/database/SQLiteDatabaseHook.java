// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (the real library runs only with its
// Android-only native code). The app passes none (null), so only the type is here.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
}
