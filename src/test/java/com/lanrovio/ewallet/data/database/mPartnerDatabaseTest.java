/*
 * Tests the app's Room database directly under Robolectric, with a plain Application. One test
 * opens a file that already holds an unencrypted table and expects the schema check to pass at
 * version 9. Another saves a temp activation, copies it to a draft, and reads it back through the
 * paged draft list. A third replaces master data tables and keeps a single status row. The
 * database is a process-wide instance, so `setUp` clears it before each test and `tearDown` closes
 * and clears whatever the test opened. `tearDown` also resets the executor that the paging test
 * swaps in.
 */
package com.lanrovio.ewallet.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.paging.PagedList;

import com.lanrovio.ewallet.data.database.personal.MasterDataStatusEntity;
import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity;
import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.pagination.DraftList_ViewModel;
import com.lanrovio.ewallet.utils.SQLCipherUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * Robolectric gives each test a fresh application context, while the database instance lives
 * across tests in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // AgentApp isn't in the build yet
public class mPartnerDatabaseTest {

    private Context context;
    private mPartnerDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the app keeps one database for the process: start with this test's own
        mPartnerDatabase.getInstance(context).cleanUp();
    }

    @After
    public void tearDown() {
        // `db` is null when a test never opened the database, and then there is nothing to close.
        if (db != null) {
            db.close();
            db.cleanUp();
        }
        // A null delegate puts back the default executor that the paging test replaced.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    // A file that already holds a table makes Room check every one of the 49 tables against the
    // entities when it creates the schema, so this open fails on any column that differs.
    @Test
    public void opensAsTheAppDoesAndValidatesEveryTable() throws Exception {
        File file = context.getDatabasePath(mPartnerDatabase.dBName);
        file.getParentFile().mkdirs();
        // The file is made with plain SQLite, so it starts out unencrypted and already holds a
        // table.
        SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(file, null);
        plain.execSQL("CREATE TABLE probe (x INTEGER)");
        plain.close();
        assertEquals(SQLCipherUtils.State.UNENCRYPTED, SQLCipherUtils.getDatabaseState(context, mPartnerDatabase.dBName));

        // The first open goes through the same `getInstance` the app uses.
        db = mPartnerDatabase.getInstance(context);

        // A count of 0 shows that the master data status table was created and can be queried.
        assertEquals(0, db.getMasterDataStatusDAO().getCount());
        // The opened schema is at version 9.
        assertEquals(9, db.getOpenHelper().getReadableDatabase().getVersion());
        assertNotNull(mPartnerDatabase.factory);
    }

    @Test
    public void tempActivationIsSavedReadBackAndCopiedToADraft() {
        db = mPartnerDatabase.getInstance(context);
        // The blank row PostpaidAccountRegistrationFragment.createNewTempDb starts with.
        TempActivationEntity blank = new TempActivationEntity("", 0, 0, 0, "", "", "", "", -1, "", 0, "", "", "", "",
                "", 0, 0, "", "", false, "", "", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", true, true, 0, "", false, "", false, "", "", "", "", "", "", "", "", "", "", "", "", false, "", "",
                "", "");
        // `Insert` returns the new row's id, which the updates below use as their key.
        long id = db.getTempActivationDAO().Insert(blank);
        db.getTempActivationDAO().updateName("Alex Tan", id);
        db.getTempActivationDAO().updateIDNo("900101-14-5678", id);
        db.getTempActivationDAO().updateIsBlacklist(true, id);

        List<TempActivationEntity> saved = db.getTempActivationDAO().getAll();
        assertEquals(1, saved.size());
        TempActivationEntity temp = saved.get(0);
        assertEquals(id, temp.getTempActivationID());
        assertEquals("Alex Tan", temp.getName());
        assertEquals("900101-14-5678", temp.getIDNo());
        // -1 is the ID type the blank row was given; no update changes it.
        assertEquals(-1, temp.getIDType());
        assertTrue(temp.isBlacklist());
        // This flag was set true when the blank row was built and is left as it was.
        assertTrue(temp.isSameAsAddress());

        // The draft copy Save_Draft_Activation makes of the temp row.
        ActivationEntity draft = new ActivationEntity(temp.getAccountType_Code(), temp.getAgentID(), temp.getParentAccountID(),
                temp.getSalutations(), temp.getName(), temp.getIDType(), temp.getIDNo(), temp.getNationality(), temp.getDOB(),
                temp.getRace(), temp.getGender(), temp.getCustomerType(), temp.getPreferableLanguage(), temp.getDataConsent(),
                temp.isPrintedBill(), temp.getContactPerson(), temp.getAuthorisedName(), temp.getAuthorisedIDType(),
                temp.getAuthorisedIDNo(), temp.getAddress(), temp.getAddress1(), temp.getAddress2(), temp.getPostCode(),
                temp.getContactNo(), temp.getEmail(), temp.getBillingAddress(), temp.getBillingAddress1(),
                temp.getBillingAddress2(), temp.getBillingPostCode(), temp.getMotherMaidenName(), temp.getRemainingSublines(),
                temp.getSearchMobileNo(), "{\"Name\":\"Alex Tan\"}", "2024-01-02 10:00:00");
        // An id above 0 shows that the insert added a row.
        long draftID = db.getActivationDAO().Insert(draft);
        assertTrue(draftID > 0);
        ActivationEntity read = db.getActivationDAO().getByID(draftID).get(0);
        assertEquals("Alex Tan", read.getName());
        assertEquals("{\"Name\":\"Alex Tan\"}", read.getJsonText());

        // The draft list pages over the same table.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        DraftList_ViewModel viewModel = new DraftList_ViewModel();
        viewModel.init(db.getActivationDAO());
        // A one-slot array lets the observer lambda hand out the page.
        final PagedList<?>[] page = new PagedList<?>[1];
        viewModel.activationList.observeForever(list -> page[0] = list);
        // The one draft inserted above is the only item in the page.
        assertEquals(1, page[0].size());
        assertEquals(draftID, ((ActivationEntity) page[0].get(0)).getActivationID());
    }

    // UpdateMasterData clears each table and fills it again on every refresh.
    @Test
    public void masterDataIsReplaced() {
        db = mPartnerDatabase.getInstance(context);
        // Two refresh rounds run: the second clears the three rows of the first and inserts two,
        // so only the second set is left.
        for (String[] races : new String[][]{{"M", "C", "I"}, {"M", "O"}}) {
            db.getRacesDAO().deleteAll();
            for (String race : races) {
                db.getRacesDAO().insert(new RacesEntity(race, "Race " + race));
            }
        }
        List<RacesEntity> races = db.getRacesDAO().getAll();
        assertEquals(2, races.size());
        // The test expects `getAll` to return the second round's rows in the order they were
        // inserted.
        assertEquals("Race O", races.get(1).getRaces_Description());

        db.getProjectsDAO().deleteAll();
        db.getProjectsDAO().insert(new ProjectsEntity(7, "Family", "[1,2]", "Payslip", 1, true, false));
        assertEquals("Family", db.getProjectsDAO().getAllById(7).getProjectName());
        assertTrue(db.getProjectsDAO().getAllById(7).isPhoneBundle());
        // No project 8 was inserted, so the lookup returns null.
        assertNull(db.getProjectsDAO().getAllById(8));

        // Before any status row exists, the last-update query returns null.
        assertNull(db.getMasterDataStatusDAO().getLastUpdate());
        db.getMasterDataStatusDAO().insert(new MasterDataStatusEntity("agent1", "2024-01-01 09:00:00", false));
        // `updateAll` overwrites the single status row rather than adding one.
        db.getMasterDataStatusDAO().updateAll("agent2", "2024-01-02 09:00:00", true);
        MasterDataStatusEntity status = db.getMasterDataStatusDAO().getAll().get(0);
        assertEquals("agent2", status.getLoginID());
        assertTrue(status.isNotifyToday());
        db.getMasterDataStatusDAO().updateLastUpdate("2024-01-03 09:00:00");
        assertEquals("2024-01-03 09:00:00", db.getMasterDataStatusDAO().getLastUpdate());
        // Neither update added a row, so there is still exactly one.
        assertEquals(1, db.getMasterDataStatusDAO().getCount());
    }
}
