/*
 * Checks that four CardView ids from the library's R class resolve to the same entry names in the
 * app's resource table. It then builds a CardView and compares its radius and background colour
 * with those resources, so a mismatched table shows up both as a wrong name and as a wrong default
 * style.
 */
package com.velrivia.goahead;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fixed ids of androidx/cardview/R.java must name the same entries in the linked resource table,
 * or CardView reads the wrong resources at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void cardViewIdsNameTheirEntriesAndCardViewTakesItsDefaultStyle() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        assertEquals("cardBackgroundColor", res.getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor));
        assertEquals("cardview_light_background", res.getResourceEntryName(androidx.cardview.R.color.cardview_light_background));
        assertEquals("cardview_default_radius", res.getResourceEntryName(androidx.cardview.R.dimen.cardview_default_radius));
        assertEquals("CardView.Light", res.getResourceEntryName(androidx.cardview.R.style.CardView_Light));

        // The card is created with no attributes, so its radius and colour come only from its
        // default style. The radius is compared within 0.01 to allow for float rounding.
        CardView card = new CardView(context);
        assertEquals(res.getDimension(androidx.cardview.R.dimen.cardview_default_radius), card.getRadius(), 0.01f);
        assertEquals(res.getColor(androidx.cardview.R.color.cardview_light_background, null),
                card.getCardBackgroundColor().getDefaultColor());
    }
}
