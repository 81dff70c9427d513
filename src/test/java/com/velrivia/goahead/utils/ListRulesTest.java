/*
 * Checks the rules built into list and input helpers, each object built directly without app
 * screens. The covered helpers are ExpandCollapseController over an ExpandableList,
 * DecimalDigitsInputFilter, MultiSelectDialog with fixed selection limits, the trigger of
 * PaginationScrollListener, and DateUtils with input it cannot parse. The tests share no state.
 */
package com.velrivia.goahead.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.dialog.selection.MultiSelectDialog;
import com.velrivia.goahead.dialog.selection.MultiSelectModel;
import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.model.ExpandableList;
import com.velrivia.goahead.model.ExpandableListPosition;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.useinterface.ExpandCollapseController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the lists and pickers carry: expand/collapse maths, amount filter, approver limits, paging, dates. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * Children are named after the title plus their index, so group("Bank", 2) holds "Bank0" and
     * "Bank1".
     */
    private static ExpandableGroup<PayFromModel> group(String title, int accounts) {
        List<PayFromModel> items = new ArrayList<>();
        for (int i = 0; i < accounts; i++) {
            PayFromModel account = new PayFromModel();
            account.setPayFrom(title + i);
            items.add(account);
        }
        return new ExpandableGroup<>(title, null, items);
    }

    @Test
    public void expandingOneGroupCollapsesTheOtherAndClearsItsSelection() {
        ExpandableGroup<PayFromModel> bank = group("Bank", 2);
        ExpandableGroup<PayFromModel> cash = group("Cash", 1);
        ExpandableList list = new ExpandableList(Arrays.asList(bank, cash));
        List<String> changes = new ArrayList<>();
        ExpandCollapseController controller = new ExpandCollapseController(list, new com.velrivia.goahead.useinterface.ExpandCollapseListener() {
            @Override
            public void onGroupExpanded(int positionStart, int itemCount) {
                changes.add("expanded " + positionStart + "+" + itemCount);
            }

            @Override
            public void onGroupCollapsed(int positionStart, int itemCount) {
                changes.add("collapsed " + positionStart + "+" + itemCount);
            }
        });
        // Both groups start collapsed, so only the two group rows are visible.
        assertEquals(2, list.getVisibleItemCount());

        controller.toggleGroup(0);
        // Expanding Bank at flat index 0 gives the rows Bank, Bank0, Bank1, Cash: four rows, with
        // flat 2 being Bank's child 1 and flat 3 the Cash group.
        assertEquals(4, list.getVisibleItemCount());
        ExpandableListPosition child = list.getUnflattenedPosition(2);
        assertEquals(ExpandableListPosition.CHILD, child.type);
        assertEquals(1, child.childPos);
        assertEquals(ExpandableListPosition.GROUP, list.getUnflattenedPosition(3).type);
        assertEquals(3, list.getFlattenedGroupIndex(cash));

        bank.getItems().get(1).setSelected(true);
        // Toggling Cash at flat 3 expands it and collapses Bank, leaving Bank, Cash, Cash0, three
        // rows. The events run expanded 1+2 (Bank's two children), collapsed 1+2, and expanded
        // 2+1, because Cash has moved to flat 1.
        controller.toggleGroup(3);
        assertFalse(controller.isGroupExpanded(bank));
        assertTrue(controller.isGroupExpanded(cash));
        assertEquals(3, list.getVisibleItemCount());
        // Collapsing a group clears the selection of its children.
        assertFalse(bank.getItems().get(1).isSelected());
        assertEquals(Arrays.asList("expanded 1+2", "collapsed 1+2", "expanded 2+1"), changes);
    }

    @Test
    public void amountFilterKeepsDigitsBeforeAndAfterThePoint() {
        // The filter allows up to 15 digits before the point and 2 after it. A null return accepts
        // the edit, an empty string rejects it.
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(15, 2);
        // "4" typed at the end of "12.3" gives 12.34, within two decimals, so it is accepted.
        assertNull(filter.filter("4", 0, 1, new SpannableStringBuilder("12.3"), 4, 4));
        // A third decimal ("12.345") is refused.
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("12.34"), 5, 5));
        // A point typed as the first character is refused.
        assertEquals("", filter.filter(".", 0, 1, new SpannableStringBuilder(""), 0, 0));
        // A 16th digit before the point is refused.
        assertEquals("", filter.filter("1", 0, 1, new SpannableStringBuilder("123456789012345"), 15, 15));
        // A deletion, an empty source replacing the "5", is always let through.
        assertNull(filter.filter("", 0, 0, new SpannableStringBuilder("1.5"), 2, 3));
    }

    @Test
    public void approverPickerSubmitsOnlyTheRequiredCount() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<ArrayList<Integer>> submitted = new ArrayList<>();
        MultiSelectDialog dialog = new MultiSelectDialog().title("Select").positiveText("OK").negativeText("Cancel")
                .preSelectIDsList(new ArrayList<>(Arrays.asList(5)))
                .multiSelectList(new ArrayList<>(Arrays.asList(new MultiSelectModel(5, "Ann", "A"),
                        new MultiSelectModel(6, "Bob", "A"), new MultiSelectModel(7, "Cid", "B"))))
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        submitted.add(selectedIds);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // With minimum and maximum both 2, the preselected id 5 alone is one too few.
        dialog.setMinSelectionLimit(2);
        dialog.setMaxSelectionLimit(2);
        dialog.show(activity.getSupportFragmentManager(), "multiSelectDialog");
        // The pending transaction and the main looper must run before getDialog returns the shown
        // AlertDialog and its buttons exist.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        Button ok = shown.getButton(AlertDialog.BUTTON_POSITIVE);

        ok.performClick();
        assertTrue("one approver of two is refused", submitted.isEmpty());
        ListView rows = shown.getListView();
        // Clicking list row 2 selects Cid (id 7), which makes two selections, so the next OK
        // submits ids 5 and 7 in list order.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5, 7), submitted.get(0));
    }

    @Test
    public void pagingAsksForMoreOnlyAtTheEndWhileIdle() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Twenty rows of 100 pixels in a 500-pixel-tall list leave five rows visible at a
                // time.
                return 20;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        // Without a window the list must be measured and laid out by hand so the layout manager
        // has children and visible positions to report.
        recyclerView.measure(width, height);
        recyclerView.layout(0, 0, 100, 500);
        boolean[] loading = {false};
        int[] loads = {0};
        PaginationScrollListener listener = new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                loads[0]++;
            }

            @Override
            public int getTotalPageCount() {
                return 3;
            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return loading[0];
            }
        };
        // At the top, with the last rows not visible, a scroll does not ask for more.
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals("first rows only", 0, loads[0]);
        // scrollToPosition only takes effect on the next layout, so the list is measured and laid
        // out again to make row 19, the last, visible.
        manager.scrollToPosition(19);
        recyclerView.measure(width, height);
        recyclerView.layout(0, 0, 100, 500);
        // At the end, a page still loading blocks the request. Once loading is false the same
        // scroll asks exactly once; the last-page flag is always false here, so it never blocks.
        loading[0] = true;
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals("a page is loading", 0, loads[0]);
        loading[0] = false;
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals(1, loads[0]);
    }

    @Test
    public void aDateThatDoesNotParseIsShownAsItCameAndItsTimeStampAsNothing() {
        // Input that fails the source pattern is returned unchanged, not blanked.
        assertEquals("05-Mar-2024", DateUtils.getInstance().formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy", "05-Mar-2024"));
        // An empty time stamp gives an empty string.
        assertEquals("", DateUtils.getInstance().getTime(""));
    }
}
