/*
 * Builds a JobInfoSchedulerService through Robolectric's service controller and asserts that the
 * ProcessUtils helper, given that service, returns the very application object Robolectric
 * created, compared by identity.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertSame;

import androidx.work.impl.utils.ProcessUtils$$ExternalSyntheticApiModelOutline0;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {
    @Test
    public void forwarderReachesThePlatform() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        assertSame(RuntimeEnvironment.getApplication(), ProcessUtils$$ExternalSyntheticApiModelOutline0.m(service));
    }
}
