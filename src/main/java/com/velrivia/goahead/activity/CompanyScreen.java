/*
 * Shows a paged, searchable list of companies fetched through APIHelper; picking one stores it in
 * the saved user session and opens EmployeeScreen with it. Each onResume builds a fresh adapter
 * and scroll listener, then loads page one if online or shows the no-internet layout with a retry
 * button. The paging fields are shared by the scroll listener, loadFirstPage and the API
 * callbacks: loadFirstPage resets them, the listener advances the page, and the callbacks decide
 * whether more pages follow. Every edit of the search text restarts the list from page one with
 * the new query.
 */
package com.velrivia.goahead.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.R;
import com.velrivia.goahead.adapter.CompanyAdapter;
import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.BaseActivity;
import com.velrivia.goahead.base.Constants;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.utils.FirebaseToken;
import com.velrivia.goahead.utils.LogUtils;
import com.velrivia.goahead.utils.PaginationScrollListener;
import com.velrivia.goahead.utils.SnackBarUtils;

import java.util.List;

public class CompanyScreen extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mMainLayout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.mRetryButton)
    AppCompatButton mRetryButton;
    @BindView(R.id.mNoInternetLayout)
    ConstraintLayout mNoInternetLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mSubHeaderTextView)
    AppCompatTextView mSubHeaderTextView;
    @BindView(R.id.searchEdit)
    AppCompatEditText searchEdit;
    @BindView(R.id.closeSearch)
    AppCompatImageView closeSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNoFound)
    AppCompatTextView mNotFound;
    /**
     * Replaced on every onLoadViewData call and null until the first onResume, which is why the
     * search watcher checks it before loading.
     */
    private CompanyAdapter mAdapter;
    /**
     * Set when a later page is requested and cleared in onSuccess; while true, the scroll
     * listener's isLoading() holds back further requests.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page number sent with each request; starts at 1, and the scroll listener adds one before
     * each later page.
     */
    private int PAGE_START = 1;
    private int TOTAL_PAGES = 1;
    /**
     * Page size sent with each request and compared with the server's total count to decide
     * whether another page exists.
     */
    private int TOTAL_SIZE;
    private Context mContext = this;
    /**
     * Sent with every request; an empty string means no search filter.
     */
    private String mSearchQuery = "";
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_company_screen);
        ButterKnife.bind(this);
        // Created before any row can be tapped, since the selection callback reads and writes the
        // session through it.
        userPreference = new UserPreference(mContext);
        mRetryButton.setOnClickListener(this);
        // Header and search run once here, while the list itself loads in onResume, so coming back
        // from EmployeeScreen reloads it from page one.
        initHeaderLoad();
        initSearch();

    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoadViewData();

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.mRetryButton:
                    // Retry reruns the whole setup, including the online check.
                    onLoadViewData();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initHeaderLoad() {
        try {
            Drawable myDrawable =
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_company_white, null);
            mSubHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(myDrawable, null, null, null);
            mSubHeaderTextView.setText("Select Company");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onLoadViewData() {
        try {
            FirebaseToken.getInstance().onLoadTokenFirebase(mContext);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(CompanyScreen.this, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // On selection the existing session, or a new one if none is stored, gets the company
            // and is saved back before EmployeeScreen starts with the same model under the
            // "CompanyModel" extra.
            mAdapter = new CompanyAdapter(mNotFound, companyModel -> {
                UserSessionModel userSessionModel = userPreference.getUserDetails();
                if (userSessionModel == null) {
                    userSessionModel = new UserSessionModel();
                }
                userSessionModel.setCompanyModel(companyModel);
                userPreference.createLoginSession(userSessionModel);
                Intent intentEmployee = new Intent(CompanyScreen.this, EmployeeScreen.class);
                intentEmployee.putExtra("CompanyModel", companyModel);
                startActivity(intentEmployee);
            });
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mAdapter);
            // The listener of an earlier visit goes, so one listener pages the list.
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Flag and page number change before the request, so a second scroll event
                    // while this page is in flight does not fetch the same page again.
                    isLoading = true;
                    PAGE_START += 1;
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
            // The no-internet branch also hides the progress bar, since no request will run to
            // hide it.
            if (isOnline()) {
                mMainLayout.setVisibility(View.VISIBLE);
                mNoInternetLayout.setVisibility(View.GONE);
                loadFirstPage();
            } else {
                mMainLayout.setVisibility(View.GONE);
                mNoInternetLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initSearch() {
        try {
            closeSearch.setOnClickListener(v -> {
                searchEdit.setText("");
                closeSearch.setVisibility(View.GONE);
                hideSoftKeyboard();
            });
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Non-empty text becomes the query and restarts paging; cleared text resets
                    // the query to "" and reloads the unfiltered list.
                    String tempS = editable.toString();
                    if (tempS.length() > 0) {
                        mSearchQuery = tempS;
                        // Text can change before onResume has created the adapter, so loading
                        // waits for it.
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

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets all paging state, so after scrolling to page 3 a new search starts again at page 1
     * with an empty list instead of continuing the old sequence.
     */
    private void loadFirstPage() {
        try {
            LogUtils.d("API CALL", "loadFirstPage: ");
            isLoading = false;
            isLastPage = false;
            PAGE_START = 1;
            TOTAL_PAGES = 1;
            // Page size is read from Constants.MAX_SIZE on every reset.
            TOTAL_SIZE = Constants.MAX_SIZE;
            mNotFound.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            initLoadApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNextPage() {
        initLoadApi();
    }

    private void initLoadApi() {
        try {
            // Sends the current page, page size and query; all results come back through this
            // listener.
            APIHelper.getInstance().onCompanyList(mContext, PAGE_START, TOTAL_SIZE, mSearchQuery, new APIHelper.CompanyApiListener() {
                @Override
                public void onStartProcess() {
                    // Only the first page shows the full-screen progress bar; later pages rely on
                    // the loading footer row.
                    if (PAGE_START == 1) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int counts, List<CompanyModel> companyModels) {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // A later page first removes the footer added after the previous page and
                    // allows the next load; the first page clears the list so the response
                    // replaces any rows still shown.
                    if (PAGE_START != 1) {
                        mAdapter.removeLoadingFooter();
                        isLoading = false;
                    } else {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(companyModels);
                    // If the page size is 20 and the server reports 45 companies, a footer is
                    // added so scrolling can request more; with 12 reported, isLastPage becomes
                    // true and paging stops.
                    if (TOTAL_SIZE < counts) {
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                }

                @Override
                public void onNoDataAvailable() {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // The footer is only removed when the adapter holds rows.
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }
                    // Rows of earlier pages stay when a later page comes back empty.
                    if (mAdapter.getItemCount() == 0) {
                        mNotFound.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String onError) {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.removeLoadingFooter();
                    }
                    // The snackbar's Retry restarts from page one with the current query rather
                    // than repeating the failed page.
                    SnackBarUtils.getInstance().onClickBarError(mContext, onError, "Retry", v -> loadFirstPage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
