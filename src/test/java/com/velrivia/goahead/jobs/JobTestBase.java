/*
 * Base for job tests. Before each test it resets the singletons, closes the outside network,
 * starts a stub server, and clears AppController's user type and selected index. After each test
 * it lets background work settle, stops the stub, removes the base-URL system property and resets
 * the singletons again, so no server, address or session leaks into the next test.
 */
package com.velrivia.goahead.jobs;

import android.content.Context;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.AppHost;
import com.velrivia.goahead.TestSupport;
import com.velrivia.goahead.base.retrofit.ApiClient;
import com.velrivia.goahead.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Each job test runs the app against a fresh stub server, with fresh app state and no outside network. */
public abstract class JobTestBase {

    protected StubServer stub;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        TestSupport.resetSingletons();
        AppHost.closeOutsideNetwork();
        stub = TestSupport.startStub();
        AppController.mUserType = null;
        AppController.getInstance().mSelectedIndex = "";
    }

    @After
    public void stopApp() {
        TestSupport.quiesce();
        stub.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        TestSupport.resetSingletons();
    }
}
