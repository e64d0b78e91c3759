/*
 * An on-screen keyboard for the TV search box. For every language except "iw" it builds a row of
 * digit and symbol keys and a row of letter keys that insert at the cursor, adds a backspace key
 * and a done key, and keeps the system keyboard from showing. For "iw" it hides those two buttons
 * and submits through the system keyboard's search action instead. Both paths pass non-empty text
 * to the listener set by setOnSeacherListener. The key handlers and the focus listener share
 * lastFucusLength, so the cursor goes back to its last position when the field regains focus.
 */
package com.elmetra.smart.tv.widget;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.view.SearchView;

import java.lang.reflect.Method;

public class CustomSearchView extends LinearLayout implements View.OnClickListener {

    LinearLayout mNumLayout, mCharLayout, mEditLayout;
    Button mBtnABC, mBtnabc, mBtnBackspace;
    private EditText mEdtInput;


    private TextView  mBtnDone;
    private TextView  mBtnDelete;
    private Context mContext;
    /**
     * Eighteen key labels for the first row, in display order; the single space entry gets its own
     * background in initView.
     */
    private String[] numAndSym = new String[]{"1", "2", "3", "4", "5",
            "6", "7", "8", "9", "0", ".", ",", "@", "'", " ", "_", "-", "·"};
    private onSeacherListener mOnSeacherListener = null;
    private LayoutInflater inflater;
    InputMethodManager mInputMethodManager;
    /**
     * Cursor position to restore on focus: raised by one for each key insert, lowered by one for
     * each backspace, and overwritten with the selection start when the field loses focus.
     * Example: type "ab", move focus away with the cursor at 2, and on return the selection is put
     * back at 2.
     */
    private int lastFucusLength =  0;

    public CustomSearchView(Context context) {
        super(context);
        mContext = context;
        // The context must be an Activity or this cast throws ClassCastException; the inflater is
        // used for every key view built in initView and setABC.
        inflater = ((Activity)context).getLayoutInflater();
        initView();

    }

    public CustomSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflater = ((Activity)context).getLayoutInflater();

        initView();
    }

    public CustomSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflater = ((Activity)context).getLayoutInflater();

        initView();
    }

    private void initView() {
        // Inflates with this view as parent, so every later findViewById looks inside the inflated
        // layout; all lookups below must come after this call.
        LayoutInflater.from(mContext).inflate(R.layout.custom_search_view, this);
        mEdtInput =  findViewById(R.id.edt_input);
        // Publishes the input field on the event bus before any listeners are attached.
        EventBusUtil.sendEvent(new Event<EditText>(SearchView.EVENT_TYPE_SEARCH_EDIT, mEdtInput));
        mEdtInput.setClickable(false);
        mInputMethodManager = (InputMethodManager) mEdtInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mNumLayout = findViewById(R.id.ll_number);
        mEditLayout = findViewById(R.id.ll_search_edt_bg);
        mCharLayout = findViewById(R.id.ll_char);

        mBtnDelete = findViewById(R.id.btn_delete_all);
        mBtnDone = findViewById(R.id.btn_done);
        mBtnDelete.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);



        Log.e("CustomSearchView","Current Language:"+AppUtil.getLanguage());
        // Only the "iw" language takes the else branch; every other language gets the on-screen
        // key rows and has the system keyboard suppressed.
        if (!AppUtil.getLanguage().equals("iw")){
            disableShowSoftInput();
            for (int i = 0; i < numAndSym.length; i++) {
                // Each key is inflated without a parent, then given explicit LinearLayout params
                // sized from the px36 and px8 dimension resources before it joins the number row.
                View view = inflater.inflate(R.layout.radio_item, null);
                final TextView tv = view.findViewById(R.id.tv);
                tv.setText(numAndSym[i]);
                if(" ".equals(numAndSym[i])){
                    tv.setBackgroundResource(R.drawable.space_btn_selector);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    params.width = dimension(R.dimen.px36);
                    params.height = dimension(R.dimen.px36);
                    params.gravity = Gravity.CENTER;
                    params.setMargins(0, 0, dimension(R.dimen.px8), 0);
                view.setLayoutParams(params);
                mNumLayout.addView(view);

                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Inserts the key label at the selection start rather than appending; the
                        // Editable is the field's live text, so the length limit in the text
                        // watcher below still applies.
                        int index = mEdtInput.getSelectionStart(); // 获取光标所在位置
                        Editable edit = mEdtInput.getEditableText();//获取EditText的文字
                        edit.insert(index, tv.getText().toString());  //加入内容

                        lastFucusLength = lastFucusLength+1;
                    }
                });
            }
            // Builds the lowercase letter row, a to z.
            setABC('a');
        }else{
            mBtnDelete.setVisibility(INVISIBLE);
            mBtnDone.setVisibility(INVISIBLE);
            // With the system keyboard in use, its search action key is the only way to submit;
            // returning false lets the default action handling continue.
            mEdtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mEdtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (mOnSeacherListener != null && !TextUtils.isEmpty(mEdtInput.getText()))
                            mOnSeacherListener.seacher(mEdtInput.getText().toString());
                    }
                    return false;
                }
            });
        }

        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // limit the input to 30 characters: what was just typed is taken out again
                if(s.length() > 30) {
                    // Example: with 30 characters and one key inserted at position 5, s has 31
                    // characters, start is 5 and count is 1, so the character at index 5 is cut
                    // out and 30 remain. The setText below re-enters this watcher, but the cut
                    // text no longer exceeds 30 characters when it held at most 30 before the
                    // edit.
                    CharSequence newChar = s.toString().substring(0, start) + s.toString().substring(start + count);
                    mEdtInput.setText(newChar.toString());
                    // setText discards the previous selection, so the cursor is placed at the end
                    // of the shortened text.
                    mEdtInput.setSelection(newChar.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * from a to z
     * @param uppAndLow
     */
    private void setABC(char uppAndLow){
        // Clears earlier letter keys so that a repeated call replaces the row instead of adding to
        // it.
        if(mCharLayout!=null){
            mCharLayout.removeAllViews();
        }
        for(int i = 0; i < 26; i++){
            View view = inflater.inflate(R.layout.radio_item, null);
            final TextView tv = view.findViewById(R.id.tv);
            // Labels run upward from the start character by one char value per key: 'a' yields a
            // to z.
            tv.setText(uppAndLow+"");
                uppAndLow++;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.width = dimension(R.dimen.px36);
            params.height = dimension(R.dimen.px36);
            params.setMargins(0, 0, dimension(R.dimen.px8), 0);
            view.setLayoutParams(params);
            mCharLayout.addView(view);

            tv.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    int index = mEdtInput.getSelectionStart(); // 获取光标所在位置
                    Editable edit = mEdtInput.getEditableText();//获取EditText的文字
                    edit.insert(index, tv.getText().toString());  //加入内容
                    lastFucusLength = lastFucusLength+1;

                }
            });
        }
    }
    public void setOnSeacherListener(onSeacherListener onSeacherListener){
        mOnSeacherListener = onSeacherListener;
    }

    /**
     * Converts a dimension resource to whole pixels; getDimensionPixelOffset drops any fraction.
     */
    private int dimension(int i){
        return mContext.getResources().getDimensionPixelOffset(i);
    }

    /**
     * Receives the submitted search text; both callers here pass it only when the field is not
     * empty.
     */
    public interface onSeacherListener{
        void seacher(String keyWord);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Acts as a one-character backspace: removes the character just before the cursor and
            // does nothing when the field is empty or the cursor is at position 0.
            case R.id.btn_delete_all:
                int index = mEdtInput.getSelectionStart();
                if (!mEdtInput.getText().toString().equals("")) {
                    if (index != 0) {
                        Editable edit = mEdtInput.getEditableText();
                        edit.delete(index - 1, index);
                        // Keeps lastFucusLength in step with the one character removed.
                        lastFucusLength = lastFucusLength-1;
                    }
                }
                break;
            case R.id.btn_done:
                if(mOnSeacherListener!=null && !TextUtils.isEmpty(mEdtInput.getText()))
                    mOnSeacherListener.seacher(mEdtInput.getText().toString());
                break;
        }
    }

    public void setCursorVisible(boolean isVisible){
        if(mEdtInput!=null){
            mEdtInput.setCursorVisible(isVisible);
        }
    }

    public boolean getCursorVisible(){
        if(mEdtInput!=null){
            return  mEdtInput.isCursorVisible();
        }
        return false;
    }

    /**
     * Up and down are handled here before children see them; every other key goes through normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean consume = false;
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_UP:
               // The up event is never passed to children. It is reported as consumed only while
               // the edit background holds focus; otherwise it is returned unconsumed and left to
               // the window's handling.
               consume =  mEditLayout.isFocused();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Key-down events for down are never passed to children and are returned
                // unconsumed; only the key-up goes through normal dispatch.
                if(event.getAction() != KeyEvent.ACTION_UP){
                    int index = mEdtInput.getSelectionStart();
                    final String edit = mEdtInput.getText().toString();
                    // A fresh down key is injected only when the cursor sits strictly inside the
                    // text, for example at 2 in "abcd", and the edit background has focus.
                    if(index > 0 && index < edit.length() && mEditLayout.isFocused()){
                        // re-send DPAD_DOWN once the cursor has been handled
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Instrumentation's synchronous key injection cannot run on the
                                // main thread, so it runs on a new thread once the 100 ms delay
                                // posted on the main looper has passed.
                                Thread mThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Instrumentation mInstrument = new Instrumentation();
                                        mInstrument.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_DOWN);
                                    }
                                });
                                mThread.start();
                            }
                        }, 100L);
                    }
                } else {
                    consume = super.dispatchKeyEvent(event);
                }
                break;
            default:
                consume = super.dispatchKeyEvent(event);
                break;
        }
        return consume;
    }


    /**
     * Keeps the system keyboard from appearing for the field and attaches the focus listener that
     * swaps the edit background and restores the cursor; in the shown code it is called only on
     * the non-"iw" path.
     */
    public void  disableShowSoftInput() {
        // Up to API 10 the input type is cleared. Later versions call
        // setShowSoftInputOnFocus(false) through reflection, and any failure there is swallowed,
        // leaving the keyboard setting unchanged.
        if (Build.VERSION.SDK_INT <= 10) {
            mEdtInput.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            try {
                Method method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(mEdtInput, false);
            } catch (Exception e) {
                // ignore
            }
        }


        mEdtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mEditLayout.setBackgroundResource(R.drawable.custom_edit_bg_f);
                    // hide virtual keyboard
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs one millisecond after the focus change through this view's
                            // handler and hides any keyboard shown for the field's window.
                            if (mInputMethodManager != null) {
                                mInputMethodManager.hideSoftInputFromWindow(mEdtInput.getWindowToken(), 0);
                            }
                        }
                    },1);
                    // Restores the saved cursor only when one was saved and the text is still at
                    // least that long, so setSelection never gets an index past the end.
                    if(lastFucusLength>0&&mEdtInput.getText().length()>=lastFucusLength){
                        mEdtInput.setSelection(lastFucusLength);
                    }
                }else{
                    mEdtInput.invalidate();
                    // Saves the cursor position for the next time the field gains focus.
                    lastFucusLength = mEdtInput.getSelectionStart();
                    mEditLayout.setBackgroundResource(R.drawable.custom_edit_bg_n);
                }
            }
        });
    }

}
