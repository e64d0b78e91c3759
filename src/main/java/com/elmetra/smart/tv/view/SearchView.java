/*
 * A search screen that takes the text field to type into from the event bus. When an event with
 * code EVENT_TYPE_SEARCH_EDIT arrives, onEventDoAction stores the EditText it carries, and
 * setmEditText then appends characters to that field. initView positions the widgets, hides the
 * empty-result tip whenever the requesting dialog shows, and picks a background. requestDataAction
 * passes the search list's adapter to SearchPrestener. isErrorContent shows or hides a no-result
 * tip that quotes CustomeSearchView's current keyword.
 */
package com.elmetra.smart.tv.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.dialog.RequestingDialog;
import com.elmetra.smart.tv.prestener.SearchPrestener;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.ImageLoader;
import com.elmetra.smart.tv.widget.CustomeSearchView;

import java.io.File;

public class SearchView extends RootView {

    /**
     * Event code whose data is the EditText that setmEditText writes to.
     */
    public static final int EVENT_TYPE_SEARCH_EDIT = 0;
    @BindView(R.id.search_title)
    TextView mTvTitle;
    @BindView(R.id.search_default_tv)
    TextView mTvDeafult;
    @BindView(R.id.rl_search)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.search_list)
    CustomeSearchView customeSearchView;
    /**
     * Not bound from the layout, so it stays null until the edit event arrives; until then
     * setmEditText does nothing.
     */
    EditText mEtSearch;
    RequestingDialog requestingDialog;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventDoAction(Event event) {
        // Base handling runs first; codes other than the edit event fall through the switch with
        // no further action here.
        super.onEventDoAction(event);
        switch (event.getEventCode()) {
            case EVENT_TYPE_SEARCH_EDIT:
                // The data is cast to EditText, and a later event with this code replaces the
                // stored field.
                mEtSearch = (EditText) event.getEventData();
                break;
        }
    }

    public SearchView(Context context) {
        super(context);
    }


    @Override
    public RxPresenter bindPresenter() {
        return new SearchPrestener(this);
    }


    @Override
    public int setContentId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        requestingDialog = new RequestingDialog(getContext());
        WidgetUtils.setViewMarginsParams(mContext, mTvTitle, 0, 0, .057, .048, 0, 0);
        WidgetUtils.setViewMarginsParams(mContext, customeSearchView, 0, 0, .0458, 0, 0, 0);
        WidgetUtils.setViewMarginsParams(mContext, mTvDeafult, 0, 0, 0, .35, 0, 0);
        requestingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Showing the dialog for a new request clears any earlier no-result tip, so it is
                // not on screen while results load.
                if (mTvDeafult.getVisibility() == View.VISIBLE) {
                    mTvDeafult.setVisibility(View.GONE);
                }
            }
        });

        //设置壁纸
        if (AppUtil.isLauncherBackgroundExists()) {
            // A launcher background image, when AppUtil reports one exists, takes priority;
            // otherwise the bundled mipmap background is used.
            ImageLoader.load(mContext, new File("system/menu_config_xml/elmetra_launcher_bg.jpg"), mRelativeLayout);
        } else {
            mRelativeLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.background));
        }
    }

    /**
     * Appends rather than replaces: text "12" plus number "3" becomes "123", and the cursor moves
     * to the end, position 3.
     */
    public void setmEditText(String number) {
        if (mEtSearch != null) {
            mEtSearch.setText(mEtSearch.getText().toString() + number);
            mEtSearch.setSelection(mEtSearch.length());
        }
    }

    public void isErrorContent(boolean isError) {
        mTvDeafult.setVisibility(isError ? View.VISIBLE : View.GONE);
        // On error the tip is the no-result string followed by the keyword in curly quotes, e.g.
        // keyword abc gives the string then “abc”; on success the text is emptied as well as
        // hidden.
        mTvDeafult.setText(isError ? getResources().getString(R.string.no_search_result_tip) + "“" + CustomeSearchView.getKeyWord() + "”" : "");
    }

    /**
     * Returns the dialog created in initView, or null if initView has not yet run.
     */
    public RequestingDialog getRequestingDialog() {
        return requestingDialog;
    }

    /**
     * Both casts assume mPresenter is the SearchPrestener from bindPresenter and that the list
     * holds a CustomSearchAdapter; anything else throws ClassCastException.
     */
    @Override
    public void requestDataAction() {
        ((SearchPrestener) mPresenter).getRecommendDate((CustomSearchAdapter) customeSearchView.getAdapter());
    }
}
