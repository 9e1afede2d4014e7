package com.lanrovio.ewallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLoginTest {

    @Test
    public void agentLoginShowsTheOnlineMenu() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.login("100234");
        SharedPreferences login = host.app.getSharedPreferences("MyLogin", 0);
        assertEquals("100234", login.getString("LoginID", ""));
        Menu menu = ((NavigationView) host.main().findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.item_Logout).isVisible());
        assertFalse(menu.findItem(R.id.item_Login).isVisible());
        assertTrue(menu.findItem(R.id.itemMenu_PostpaidRegistration).isVisible());
    }
}
