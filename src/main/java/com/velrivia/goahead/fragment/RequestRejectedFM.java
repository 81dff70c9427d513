/*
 * Shows the user's rejected approval requests as a paged, searchable list and reports request
 * counts to the host activity. Once the view is created, initLoad checks connectivity. When
 * online, initDataLoad builds a fresh adapter and loadFirstPage resets the paging fields before
 * initLoadApi asks APIHelper for the page in PAGE_START. Its listener callbacks fill the adapter,
 * add or drop a loading footer and set isLastPage, while the scroll listener raises PAGE_START and
 * fetches the next page. Typing in the search box stores the text in mSearchQuery and restarts
 * from page one, and a tapped row or a pending "Rejected" link opens ApprovalRequestActivity
 * read-only.
 */
package com.velrivia.goahead.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrivia.goahead.AppController;
import com.velrivia.goahead.ApprovalRequestActivity;
import com.velrivia.goahead.R;
import com.velrivia.goahead.adapter.request.PendingRequestAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.LinkPreference;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.useinterface.OnCountListener;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.PaginationScrollListener;
import com.velrivia.goahead.utils.RecyclerTouchListener;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.util.List;

public class RequestRejectedFM extends Fragment {

    // Global variable
    private Context mContext;

    // UserSessionModel as userSession
    private UserSessionModel mUserSessionModel;

    // Main ViewLayout
    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;

    // Loading indicator
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    // No Internet ViewLayout
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;
    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;

    // Search ViewLayout
    @BindView(R.id.searchEdit)
    AppCompatEditText searchEdit;
    @BindView(R.id.closeSearch)
    AppCompatImageView closeSearch;
    @BindView(R.id.mCardSearchView)
    CardView mCardSearchView;
    @BindView(R.id.mSearchHeaderLayout)
    ConstraintLayout mSearchHeaderLayout;

    // Main Content RecyclerView
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNoFound)
    AppCompatTextView mNoFound;

    // RecyclerViewAdapter Global variable
    private PendingRequestAdapter mAdapter;
    /**
     * True while a next page is being fetched; the scroll listener reads it so the same page is
     * not requested twice, and it is cleared when that page arrives.
     */
    private boolean isLoading = false;
    /**
     * Set once a response shows no rows beyond TOTAL_SIZE; only loadFirstPage resets it.
     */
    private boolean isLastPage = false;

    /**
     * Page number sent with the next request, starting at 1. Page 1 is what makes the callbacks
     * show the progress bar and clear the list instead of removing the footer.
     */
    private int PAGE_START = 1;
    private int TOTAL_PAGES = 1;
    /**
     * Size sent with each request and compared with the server's totalCount to decide whether more
     * pages exist.
     */
    private int TOTAL_SIZE;
    /**
     * The attached activity, cast in onAttach, which receives the pending, approved and rejected
     * counts.
     */
    private OnCountListener countListener;

    /**
     * Current search text sent with every request; empty means no filter.
     */
    private String mSearchQuery = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_request_accepted, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host activity must implement OnCountListener, or this cast throws ClassCastException
        // and the fragment cannot attach.
        this.countListener = (OnCountListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every later step touches the bound views.
        ButterKnife.bind(this, view);
        // Read before initLoad because initLoadApi takes the employee id and type from this
        // session.
        mUserSessionModel = new UserPreference(mContext).getUserDetails();
        initLoad();
        initLoadLinkData();
    }

    /**
     * Acts on a pending deep link: it opens that request read-only only when a link click is
     * recorded and its state is "Rejected".
     */
    private void initLoadLinkData() {
        try {
            LinkPreference mLinkPreference = new LinkPreference(mContext);
            if (mLinkPreference.getLinkDetails() != null) {
                if (mLinkPreference.isLinkClick() && "Rejected".equals(mLinkPreference.getLinkDetails().getStates())) {

                    // Marks the rejected tab as the selection, as a tapped row does.
                    AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_rejected);

                    Intent intent = new Intent(mContext, ApprovalRequestActivity.class);
                    // A non-numeric request id makes parseInt throw here; the catch below only
                    // prints it, so no activity starts.
                    intent.putExtra("ApprovalRequestModel_Id", Integer.parseInt(mLinkPreference.getLinkDetails().getRequestId()));
                    intent.putExtra("ReadOnly", true);
                    // Cleared before the activity starts so the same link is not acted on again
                    // the next time this view is created.
                    mLinkPreference.onClearData();
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the retry button on the no-internet layout by the generated binding.
     */
    @OnClick(R.id.mRetryButton)
    public void onReloadData() {
        initLoad();
    }

    public void initLoad() {
        try {
            // Sets the rejected-specific empty message on mNoFound, which is also handed to the
            // adapter.
            mNoFound.setText(mContext.getResources().getString(R.string.label_no_rejected_request_found));
            // Offline, only the no-internet layout shows and nothing is requested; the retry
            // button runs this method again.
            if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
                mMainLayout.setVisibility(View.VISIBLE);
                mNoInternetLayout.setVisibility(View.GONE);
                initDataLoad();
                initSearch();
            } else {
                mMainLayout.setVisibility(View.GONE);
                mNoInternetLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter on every call so a reload starts from an empty list, while the touch
     * listener is attached only on the first call.
     */
    public void initDataLoad() {
        try {
            // One touch listener serves every reload, as it reads mAdapter when tapped.
            boolean firstLoad = mAdapter == null;
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mAdapter = new PendingRequestAdapter(mContext, mNoFound);
            mRecyclerView.setAdapter(mAdapter);

            if (firstLoad) mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, mRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    AppController.getInstance().mSelectedIndex = getResources().getString(R.string.label_rejected);

                    Intent intent = new Intent(mContext, ApprovalRequestActivity.class);
                    intent.putExtra("ApprovalRequestModel_Id", mAdapter.getItem(position).getId());
                    intent.putExtra("ReadOnly", true);
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));

            // Runs after the adapter is set because loadFirstPage clears mAdapter before fetching.
            loadFirstPage();

            mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Set before the request so the listener sees a load in progress and stops
                    // asking. PAGE_START goes, for example, from 1 to 2 before initLoadApi sends
                    // it.
                    isLoading = true;
                    PAGE_START = PAGE_START + 1;
                    loadNextPage();
                }

                @Override
                public int getTotalPageCount() {
                    return TOTAL_PAGES;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSearch() {
        try {
            // Clearing the text also fires afterTextChanged with an empty string, which reloads
            // the unfiltered first page.
            closeSearch.setOnClickListener(v -> {
                searchEdit.setText("");
                closeSearch.setVisibility(View.GONE);
                ((BaseActivity) mContext).hideSoftKeyboard();
            });

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String modified = editable.toString();
                    // Any change, even a single character, restarts at page one with the new
                    // query; there is no delay between keystrokes.
                    if (modified.length() > 0) {
                        mSearchQuery = modified;
                        // The null check covers typing before initDataLoad has created an adapter.
                        if (mAdapter != null) {
                            loadFirstPage();
                        }
                        closeSearch.setVisibility(View.VISIBLE);
                    } else {
                        mSearchQuery = "";
                        loadFirstPage();
                        closeSearch.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the list over. Paging fields return to their first-page values and rows are cleared
     * before the request, so results of an earlier query or page do not mix with the new ones.
     */
    private void loadFirstPage() {
        try {
            LogUtils.d("API CALL", "loadFirstPage: ");
            isLoading = false;
            isLastPage = false;

            PAGE_START = 1;
            TOTAL_PAGES = 1;
            // TOTAL_SIZE is assigned only here in this class, so every page is requested with the
            // same size.
            TOTAL_SIZE = Constants.MAX_SIZE;

            mNoFound.setVisibility(View.GONE);
            mAdapter.clear();
            mRecyclerView.setVisibility(View.VISIBLE);
            initLoadApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on loadMoreItems having already raised PAGE_START; the request itself is the same as
     * for the first page.
     */
    private void loadNextPage() {
        initLoadApi();
    }

    private void initLoadApi() {
        try {
            // The status "Rejected" selects which requests come back. PAGE_START, TOTAL_SIZE and
            // mSearchQuery are read at call time, so they must be set before this runs.
            APIHelper.getInstance().onGetSendRequest(mContext, mUserSessionModel.getEmployeeModel().getId(), AppController.mUserType, mUserSessionModel.getType(), "Rejected", PAGE_START, TOTAL_SIZE, mSearchQuery, new APIHelper.RequestApiListener() {
                @Override
                public void onStartProcess() {
                    // Only the first page shows the full progress bar; later pages rely on the
                    // loading footer at the end of the list.
                    if (PAGE_START == 1) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int totalCount, List<ApprovalRequestModel> results, int pendingCount, int approvedCount, int rejectedCount) {
                    // Every successful response forwards the three counts to the host, whatever
                    // page it was.
                    countListener.onCount(pendingCount, approvedCount, rejectedCount);

                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    // From page 2 onward, the footer added by the previous response is removed and
                    // isLoading is cleared so scrolling can fetch again. Page 1 clears the rows
                    // instead, so the response replaces any old list.
                    if (PAGE_START != 1) {
                        mAdapter.removeLoadingFooter();
                        isLoading = false;
                    } else {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(results);
                    // For example, with TOTAL_SIZE 20 and totalCount 45 a footer is added and
                    // scrolling may fetch more; with totalCount 20 or less, isLastPage is set and
                    // no further page is fetched.
                    if (TOTAL_SIZE < totalCount) {
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                }

                @Override
                public void onSuccessCount(int pendingCount, int approvedCount, int rejectedCount) {
                    countListener.onCount(pendingCount, approvedCount, rejectedCount);

                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }

                    // Rows of earlier pages stay when a later page comes back empty.

                    if (mAdapter.getItemCount() == 0) {
                        mNoFound.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                    }
                }

                // Same handling as onSuccessCount, without forwarding any counts.
                @Override
                public void onNoDataAvailable() {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }

                    // Rows of earlier pages stay when a later page comes back empty.

                    if (mAdapter.getItemCount() == 0) {
                        mNoFound.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                    }
                }

                // On failure the footer is dropped and a snackbar offers Retry, which restarts
                // from the first page rather than repeating the failed one.
                @Override
                public void onError(String message) {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }
                    SnackBarUtils.getInstance().onClickBarError(mContext, message, "Retry", v -> loadFirstPage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
