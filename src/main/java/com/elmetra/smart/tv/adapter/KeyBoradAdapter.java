/*
 * Adapter for an on-screen keyboard: the key labels are read once from an XML resource, and each
 * label becomes one grid item. Clicking a key sends its shown text to the listener. Bound item
 * views are remembered by position, so the keys listed in keyWords can send Down focus to a fixed
 * key position.
 */
package com.elmetra.smart.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brineto.technical.open.request.PullUtils;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.KeyBoradView;

import java.util.HashMap;
import java.util.List;

public class KeyBoradAdapter extends RecyclerView.Adapter<KeyBoradAdapter.ViewHolder> {

    final String TAGNAME = "borad";       //解析的XML名称
    final String DENG = "=";
    final String SPACE = "⌞⌟";

    //需要特殊处理的键盘字符：o n z
    final String[] keyWords = {"o", "n", "z"};
    /**
     * Position of the key that takes focus when Down is pressed on the keyWords entry at the same
     * index: o goes to 7, n to 36 and z to 34.
     */
    final int[] keyPost = {7, 36, 34};

    String keyBoradName = null;                                             //键盘名称
    Context mContext;
    KeyBoradView.onTextChangeListener listener;
    LayoutInflater inflater;
    /**
     * Item view per position, filled only the first time a position is bound; the Down handling
     * reads it.
     */
    HashMap<Integer, View> map;
    List keyBorads;


    public KeyBoradAdapter(Context context, KeyBoradView.onTextChangeListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.inflater = ((Activity) mContext).getLayoutInflater();
        this.map = new HashMap<>();
        // Key labels, one per item, taken from the elements named by TAGNAME.
        this.keyBorads = PullUtils.getInstance().readXMLValues(context, R.xml.keyborad, TAGNAME);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_keyborad_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (map.get(position) == null) {
            map.put(position, holder.itemView);
        }
        // keyBoradName is shared by all binds and holds only the label of the row being bound.
        keyBoradName = (String) keyBorads.get(position);
        //将"$"转换为撇号
        if (!TextUtils.isEmpty(keyBoradName) && keyBoradName.equals("$")) {
            keyBoradName = "'";
        }
        holder.mTvTitle.setText(keyBoradName);
        // Keys with an empty label stay INVISIBLE, which keeps their grid slot but hides them.
        holder.itemView.setVisibility(TextUtils.isEmpty(holder.mTvTitle.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        //需要特殊处理的键盘字符
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String title = holder.mTvTitle.getText().toString();
                // The test is a substring check on "onz", so it also passes for an empty title;
                // only the three exact matches below move focus, and only on events that are not
                // UP.
                if (event.getAction() != KeyEvent.ACTION_UP && (keyWords[0] + keyWords[1] + keyWords[2])
                        .contains(title)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyWords[0].equals(title)) {
                                map.get(keyPost[0]).requestFocus();
                            } else if (keyWords[1].equals(title)) {
                                map.get(keyPost[1]).requestFocus();
                            } else if (keyWords[2].equals(title)) {
                                map.get(keyPost[2]).requestFocus();
                            }
                            break;
                    }
                }
                // Returning false in every case leaves the event unconsumed, so default key
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyBorads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_keyborad_item_title)
        TextView mTvTitle;
        @BindView(R.id.adapter_keyborad_item_linear)
        LinearLayout mLinear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            WidgetUtils.setViewParams(mContext, mTvTitle, 0.06 / 2, 0.06 / 2);
        }

        @OnClick({R.id.adapter_keyborad_item_linear})
        public void onClick(View view) {
            // Sends the title as displayed, so the "$" entry sends an apostrophe.
            listener.onTextChange(mTvTitle.getText().toString());
        }
    }
}
