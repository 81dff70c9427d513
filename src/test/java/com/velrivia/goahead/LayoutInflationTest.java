/*
 * Inflates each listed layout under the app theme, one after another. Each inflation is unattached
 * to a FrameLayout parent, so any bad tag, attribute or missing resource throws and fails the
 * test. The assertion message names the layout that was being checked.
 */
package com.velrivia.goahead;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates every layout the code names, so that a bad tag, attribute or missing resource fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * Only layouts in this list are checked, so a new layout has to be added here to be covered.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_add_internal_company_t, R.layout.activity_appreval_request, R.layout.activity_passcode,
            R.layout.activity_payment_info, R.layout.activity_swipe, R.layout.chip_view, R.layout.item_child,
            R.layout.item_progress, R.layout.item_spinner, R.layout.layour_payment_parent,
            R.layout.layout_activity_add_new_request, R.layout.layout_activity_company_screen,
            R.layout.layout_activity_dashboard_screen, R.layout.layout_activity_employee_pin_screen,
            R.layout.layout_activity_employee_screen, R.layout.layout_activity_payment_request,
            R.layout.layout_activity_request_type, R.layout.layout_activity_splash_screen,
            R.layout.layout_adapter_approver_view, R.layout.layout_adapter_company, R.layout.layout_adapter_files,
            R.layout.layout_adapter_files_view, R.layout.layout_adapter_payment, R.layout.layout_adapter_pending_request,
            R.layout.layout_adapter_pending_request_bank, R.layout.layout_dialog_option,
            R.layout.layout_dialog_view_details, R.layout.layout_fragment_request_accepted,
            R.layout.layout_fragment_request_pending, R.layout.layout_profiles_layout};

    @Test
    public void everyLayoutInflates() {
        // Wrapping the context in AppTheme lets the layouts' theme attribute references resolve as
        // they would inside the app's activities.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing a parent with attachToRoot false lets the FrameLayout build each root element's
        // LayoutParams while the inflated view stays detached.
        FrameLayout parent = new FrameLayout(context);
        for (int layout : LAYOUTS) {
            // The resource entry name, e.g. layout_adapter_company, becomes the failure message,
            // so a failure points straight at the broken layout.
            assertNotNull(context.getResources().getResourceEntryName(layout),
                    inflater.inflate(layout, parent, false));
        }
    }
}
