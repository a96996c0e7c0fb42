package com.ixdebex.android.inscription;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.LoginActivity;
import com.ixdebex.android.inscription.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The launcher shows the launch image and guide page, then login or home by the token. */
public class StartTest extends AppTest {

    private void passSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // First start: the guide page; a tap on the last page goes on.
        ViewGroup pager = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTokenLandsOnLogin() {
        passSplash();
        next(LoginActivity.class);
    }

    @Test
    public void withTokenLandsOnHome() {
        signIn(newPhone());
        passSplash();
        next(HomeActivity.class);
    }
}
