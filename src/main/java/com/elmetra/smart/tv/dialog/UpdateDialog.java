/*
 * Offers an app update, then downloads and installs it. The constructor builds the APK's
 * destination path from the model. initView then fills a two-entry list: update plus exit for a
 * forced update, which cannot be cancelled, or update plus back. Picking update switches to the
 * download panel, shrinks the list to one install entry and starts a FileDownloader task whose
 * listener drives the progress bar and texts. On completion the listener sets isDownloadFinish and
 * launches the install. The list size, two before the download and one after, tells the click
 * handler which stage it is in.
 */
package com.elmetra.smart.tv.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.UpdateAdapter;
import com.elmetra.smart.tv.utils.ApkUtils;
import com.elmetra.smart.tv.utils.NetworkUtils;
import com.elmetra.smart.tv.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {

    LinearLayout mLayoutInfo, mLayoutDownloading;
    TextView tvVersion;
    Context mContext;
    ProgressBar mProgressBar;
    TextView mTvPercent, mTvDownloadSize;
    VerticalGridView mVerticalGridView;
    UpdateAdapter updateAdapter;
    ProductUpdateModel mProductUpdateModel;
    private Handler mHandler;
    List<String> list = new ArrayList<>();
    private boolean isDownloadFinish = false;
    String filePath;

    /**
     * With a null model, filePath stays null and the list stays empty, so the dialog shows no
     * entries and has no click listener.
     */
    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId, ProductUpdateModel productUpdateModel) {
        super(context, R.style.dialogStyle);
        mHandler = new Handler();
        mContext = context;
        this.mProductUpdateModel = productUpdateModel;
        if (this.mProductUpdateModel != null)
            filePath = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName() + "_" + mProductUpdateModel.getVersionNum() + ".apk";
        initView();
    }

    @SuppressLint({"StringFormatInvalid", "RestrictedApi"})
    private void initView() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_client_update, null);
        setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateAdapter = new UpdateAdapter(mContext);
        tvVersion = findViewById(R.id.tv_update_version);
        mLayoutInfo = findViewById(R.id.ll_update_info);
        mLayoutDownloading = findViewById(R.id.ll_downloading);
        mProgressBar = findViewById(R.id.progressbar_dl_bar);
        mTvPercent = findViewById(R.id.tv_percent);
        mTvDownloadSize = findViewById(R.id.tv_download_size);
        mVerticalGridView = dialogView.findViewById(R.id.vg_update);
        mVerticalGridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
        mVerticalGridView.setAdapter(updateAdapter);

        if (mProductUpdateModel != null) {
            // A value above zero marks a forced update; the back key then cannot close the dialog.
            if (mProductUpdateModel.getIsForceUpdate() > 0) {
                list.add(mContext.getString(R.string.update));
                list.add(mContext.getString(R.string.exit));
                setCancelable(false);
            } else {
                list.add(mContext.getString(R.string.update));
                list.add(mContext.getString(R.string.back));
                setCancelable(true);
            }
            updateAdapter.setData(list);
            tvVersion.setText(mContext.getString(R.string.version_content_show, mProductUpdateModel.getVersionName()));

            updateAdapter.setOnItemClickListener(new UpdateAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Two entries means the download has not started; updateAction cuts the list
                    // to a single entry.
                    if (list.size() == 2) {
                        if (position == 0) {
                            // The UI is switched first so that progress callbacks write into the
                            // visible download panel.
                            updateAction(mContext);
                            execServerDownFile(mContext, mProductUpdateModel.getDownloadUrl());
                        } else {
                            // Exit and back both just dismiss the dialog here.
                            dismiss();
                        }
                    } else {
                        // Only the completed callback sets this flag, so a finished file can be
                        // installed again without another download.
                        if (isDownloadFinish) {
                            ApkUtils.install(mContext, new File(filePath));
                        } else {
                            // a failed download is tried again; one still running goes on alone
                            execServerDownFile(mContext, mProductUpdateModel.getDownloadUrl());
                        }
                    }
                }
            });

        }
    }

    /**
     * The size text starts at zero over the total size the model reports, until the first progress
     * callback replaces it.
     */
    private void updateAction(Context context) {
        mLayoutInfo.setVisibility(View.GONE);
        mLayoutDownloading.setVisibility(View.VISIBLE);
        list.clear();
        list.add(context.getString(R.string.install));
        updateAdapter.setData(list);
        mTvDownloadSize.setText("0KB/" + StorageUtil.convertStorage(mProductUpdateModel.getClientSize()));
    }

    public void execServerDownFile(Context context, String downloadUrl) {
        // With the network closed, nothing happens and the user gets no message.
        if (NetworkUtils.isNetworkOpen(context)) {
            FileDownloader.getImpl().create(downloadUrl)
                    .setPath(filePath)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // without a known size there is no share to show
                            if (totalBytes > 0) {
                                // The cast to long before multiplying avoids int overflow. For
                                // example, 30,000,000 bytes times 100 is 3,000,000,000, which is
                                // past the int maximum. As a long it divides by a 60,000,000 total
                                // to give 50. The check above also keeps the division away from
                                // zero.
                                mProgressBar.setProgress((int) ((long) soFarBytes * 100 / totalBytes));
                                mTvPercent.setText(((long) soFarBytes * 100 / totalBytes) + "%");
                                mTvDownloadSize.setText(StorageUtil.convertStorage((long) soFarBytes) + "/" + StorageUtil.convertStorage((long) totalBytes));
                            }
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            isDownloadFinish = true;
                            mProgressBar.setProgress(100);
                            mTvPercent.setText("100%");
                            // The size line uses the model's size for both halves, not the bytes
                            // actually received.
                            mTvDownloadSize.setText(StorageUtil.convertStorage(mProductUpdateModel.getClientSize()) + "/" + StorageUtil.convertStorage(mProductUpdateModel.getClientSize()));
                            ApkUtils.install(mContext, new File(filePath));
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.d("ClientUpdateActivity", "pause");
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            Log.e("UpdateDialog", e.toString());
                            // The toast names a poor network when the network is down; otherwise
                            // it shows the raw exception text.
                            if (!NetworkUtils.isNetworkOpen(mContext))
                                Toast.makeText(mContext, mContext.getString(R.string.network_not_good), Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();
        }
    }
}
