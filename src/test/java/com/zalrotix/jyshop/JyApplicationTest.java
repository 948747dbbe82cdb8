/*
 * Checks what starting the process does. Robolectric has already created the manifest's
 * application before the test body runs, so the test only inspects the effects: the class of the
 * application object, the services it started and the wake lock. At the end it runs the preload
 * service's create and destroy once.
 */
package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrotix.jyshop.service.AdvanceLoadX5Service;
import com.zalrotix.jyshop.service.KeepLinkerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class JyApplicationTest extends ShopCase {

    @Test
    public void processStartRunsEveryStep() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JyApplication);

        ShadowApplication shadow = shadowOf(app);
        // getNextStartedService removes each Intent it returns from the queue, so these two lines
        // also fix the order: KeepLinkerService first, then the X5 preload.
        assertEquals(KeepLinkerService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(AdvanceLoadX5Service.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The X5 preload service starts under the real tbssdk
        Robolectric.buildService(AdvanceLoadX5Service.class).create().destroy();
    }
}
