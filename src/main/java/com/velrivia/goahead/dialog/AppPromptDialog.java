/*
 * Shows a prompt dialog with a top area coloured by type, a type icon, a white triangle pointer,
 * optional title and content text, and up to two buttons. Callers set everything through chained
 * setters before showing it. onCreate then inflates the layout once, reads every stored value, and
 * builds and colours the views through small per-type lookup methods. When animation is enabled,
 * onStart plays the in animation and dismiss plays the out animation. The out animation's end
 * listener then closes the dialog; without animation, dismiss closes it at once. Each button click
 * calls its listener and then dismiss.
 */
package com.velrivia.goahead.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.dialog.anims.AnimationLoader;
import com.velrivia.goahead.dialog.anims.DisplayUtil;

public class AppPromptDialog extends Dialog {

    /**
     * Click callbacks for the two buttons. While one is null, a click on its button does nothing
     * and the dialog stays open.
     */
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mNegativeListener;

    /**
     * Texts stored by the setters and read only in initView. Since onCreate runs once per dialog,
     * changing them after the first show does not reach the views.
     */
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mBtnText;
    private CharSequence mNegativeText;

    /**
     * Filled in initView and null until the dialog has been created, so getTitleTextView and
     * getContentTextView return null before the first show.
     */
    private TextView mTitleTv, btnNegative, mContentTv, mPositiveBtn;
    LinearLayout mPositiveLayout, mNegativeLayout;

    private int mDialogType;

    /**
     * False unless setAnimationEnable(true) is called. While false, onStart plays nothing and
     * dismiss closes at once.
     */
    private boolean mIsShowAnim;

    /**
     * Default sets come from AnimationLoader in the constructor; setAnimationIn and
     * setAnimationOut replace them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The window's content view, used as the target of both animations, so the whole dialog body
     * moves.
     */
    private View mDialogView;
    /**
     * Drawable resource for the positive button image; 0 means no image is applied.
     */
    private int mPositiveIcon;
    AppCompatImageView mPositiveImageView;

    /**
     * Type codes for setDialogType, where warning is 4. Any other value falls back to the info
     * icon and colour and to the plain sel_btn background.
     */
    public static final int DIALOG_TYPE_INFO = 0;
    public static final int DIALOG_TYPE_WARNING = 4;
    public static final int DIALOG_TYPE_HELP = 1;
    public static final int DIALOG_TYPE_WRONG = 2;
    public static final int DIALOG_TYPE_SUCCESS = 3;

    public static final int DIALOG_TYPE_DEFAULT = DIALOG_TYPE_INFO;

    /**
     * Corner radius in dp, converted to pixels with DisplayUtil.dp2px before use.
     */
    private final static int DEFAULT_RADIUS = 4;
    /**
     * Format with an alpha channel, so the pointer bitmap can hold see-through pixels beside the
     * triangle.
     */
    private final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    Context context;

    public AppPromptDialog(Context context) {
        this(context, DIALOG_TYPE_DEFAULT);
        this.context = context;
    }

    /**
     * Applies the color_dialog theme and loads the default animations. Views are not built until
     * onCreate.
     */
    public AppPromptDialog(Context context, int dialogType) {
        super(context, R.style.color_dialog);
        this.context = context;
        init();
    }

    private void init() {
        // Loaded at construction, so setAnimationIn or setAnimationOut called later overrides
        // these.
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initListener attaches click handlers to the button layouts.
        initView();
        initListener();
    }

    private void initView() {
        View mView = View.inflate(getContext(), R.layout.layout_dialog_option, null);
        setContentView(mView);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Sets the window width to 80% of the screen width; with an x of 1080 px the dialog is 864
        // px wide.
        resizeDialog();

        mDialogView = window.getDecorView().findViewById(android.R.id.content);
        mTitleTv = mView.findViewById(R.id.tvTitle);
        mPositiveLayout = mView.findViewById(R.id.mPositiveLayout);
        mNegativeLayout = mView.findViewById(R.id.mNegativeLayout);

        mContentTv = mView.findViewById(R.id.tvContent);
        mPositiveBtn = mView.findViewById(R.id.btnPositive);
        btnNegative = mView.findViewById(R.id.btnNegative);
        mPositiveImageView = mView.findViewById(R.id.mPositiveImageView);
        View btnLayout = findViewById(R.id.llBtnGroup);
        ImageView logoIv = mView.findViewById(R.id.logoIv);
        // The icon and all colours below come from mDialogType, so setDialogType must be called
        // before the first show; the constructor's dialogType argument is not stored, and the
        // default 0 is DIALOG_TYPE_INFO.
        logoIv.setImageResource(getLogoResId(mDialogType));

        PorterDuffColorFilter greenFilter = new PorterDuffColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.MULTIPLY);
        logoIv.getDrawable().setColorFilter(greenFilter);
        logoIv.setBackgroundColor(Color.TRANSPARENT);
        //-------------Make Pointer-----------------
        LinearLayout topLayout = mView.findViewById(R.id.topLayout);
        // The pointer is a downward triangle as wide as the dialog (the same 80% of screen width
        // as resizeDialog) and 10 dp tall, added as the last child of topLayout.
        ImageView pointer = new ImageView(getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 10));
        pointer.setLayoutParams(param);
        pointer.setImageBitmap(createTriangle((int) (DisplayUtil.getScreenSize(getContext()).x * 0.8), DisplayUtil.dp2px(getContext(), 10)));
        topLayout.addView(pointer);
        //-------------End Make a pointer-----------

        setBtnBackground(mPositiveBtn, mPositiveLayout);
        // setBtnBackground gives the positive layout the success selector whatever the type. This
        // call picks the negative layout's selector from mDialogType, and both give white text.
        setBtnBackgroundNav(btnNegative, mNegativeLayout);
        // White with only the bottom corners rounded. The top area coloured below has only its top
        // corners rounded.
        setBottomCorners(btnLayout);

        int radius = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        RoundRectShape rs = new RoundRectShape(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, null, null);
        ShapeDrawable bg = new ShapeDrawable(rs);
        bg.getPaint().setStyle(Paint.Style.FILL);
        // The colour comes from getColorResId: success and warning both use colorAccent, and
        // unknown types use the info colour.
        bg.getPaint().setColor(getContext().getResources().getColor(getColorResId(mDialogType)));
        LinearLayout llTop = findViewById(R.id.llTop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llTop.setBackground(bg);
        } else {
            llTop.setBackground(bg);
        }

        // A null or empty title sets the view to GONE, so it takes no space in the layout.
        if (mTitle == null || TextUtils.isEmpty(mTitle) || mTitle.equals("")) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        }

        if (mContent == null || TextUtils.isEmpty(mContent) || mContent.equals("")) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mContent);
        }
        // 0 means no icon was set, so the image from the layout stays.
        if (mPositiveIcon != 0 && mPositiveImageView != null)
            mPositiveImageView.setImageResource(mPositiveIcon);

        // The text is set even when null; the visibility check below decides whether the button
        // shows at all.
        mPositiveBtn.setText(mBtnText);
        if (mBtnText == null || TextUtils.isEmpty(mBtnText)) {
            mPositiveLayout.setVisibility(View.GONE);
        } else {
            mPositiveLayout.setVisibility(View.VISIBLE);
        }

        // The negative button shows only with non-empty text, even if a listener was set.
        if (mNegativeText == null || TextUtils.isEmpty(mNegativeText)) {
            mNegativeLayout.setVisibility(View.GONE);
        } else {
            mNegativeLayout.setVisibility(View.VISIBLE);
        }

    }

    private void resizeDialog() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates: 0.8 × 1081 = 864.8 becomes 864.
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.8);
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the in animation replays each time the dialog appears.
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the one after a button click, goes through here. That way the
        // out animation plays when it is enabled.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnimation) {
        if (isAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnimation) {
        if (isAnimation) {
            // The dialog stays open here. The end listener from initAnimListener closes it once
            // the animation finishes.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    private void initAnimListener() {
        // Replaces any listener on the current mAnimOut. setAnimationOut calls this again, so a
        // new set also closes the dialog.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // callDismiss goes straight to Dialog.dismiss; calling the overridden dismiss here
                // would start the out animation again instead of closing. Posting runs it after
                // this callback has returned.
                mDialogView.post(() -> callDismiss());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void initListener() {
        // The listeners sit on the layouts, so the whole layout area is clickable. The callback
        // runs before dismiss, so it still sees the dialog showing.
        mPositiveLayout.setOnClickListener(view -> {
            if (mOnPositiveListener != null) {
                mOnPositiveListener.onClick(AppPromptDialog.this);
                dismiss();
            }
        });

        mNegativeLayout.setOnClickListener(v -> {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(AppPromptDialog.this);
                dismiss();
            }
        });
        // Attached here as well as in setAnimationOut, so the default out set also closes the
        // dialog.
        initAnimListener();
    }

    private void callDismiss() {
        // Skips this class's dismiss override and closes the dialog directly.
        super.dismiss();
    }

    private Bitmap createTriangle(int width, int height) {
        // Non-positive sizes yield no bitmap, since Bitmap.createBitmap rejects them.
        if (width <= 0 || height <= 0) {
            return null;
        }
        int bgColor = getContext().getResources().getColor(android.R.color.white);
        return getBitmap(width, height, bgColor);
    }

    private Bitmap getBitmap(int width, int height, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);

        Path path = new Path();
        // The path runs along the top edge from (0,0) to (width,0), down to the apex at (width/2,
        // height), then closes. For width 864 the apex is at x 432; for odd widths, integer
        // division drops the half pixel.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2, height);
        path.close();
        canvas.drawPath(path, paint);//画出
        return bitmap;

    }

    private void setBtnBackground(TextView btn, LinearLayout btnLayut) {
        // Always the success selector, whatever mDialogType is. Normal and pressed text are both
        // white.
        btnLayut.setBackground(getContext().getResources().getDrawable(AppPromptDialog.this.getSelBtn(AppPromptDialog.DIALOG_TYPE_SUCCESS)));
        btn.setTextColor(createColorStateList(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.white)));
    }

    private void setBtnBackgroundNav(TextView btn, LinearLayout layout) {
        btn.setTextColor(createColorStateList(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.white)));
        // Follows mDialogType through getSelBtnNvt, which differs from getSelBtn only for warning.
        layout.setBackground(getContext().getResources().getDrawable(getSelBtnNvt(mDialogType)));
    }

    private void setBottomCorners(View view) {
        int radius = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom
        // corners are rounded.
        RoundRectShape rs = new RoundRectShape(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, null, null);
        ShapeDrawable bg = new ShapeDrawable(rs);
        bg.getPaint().setColor(Color.WHITE);
        bg.getPaint().setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackground(bg);
        }
    }

    private ColorStateList createColorStateList(int normal, int pressed) {
        // The focused colour defaults to black.
        return createColorStateList(normal, pressed, Color.BLACK);
    }

    /**
     * 主要是给按钮的字体选择性
     *
     * @return ColorStateList
     */
    private ColorStateList createColorStateList(int normal, int pressed, int focused) {
        // ColorStateList uses the first entry whose states all match, so order matters. Pressed
        // and enabled gives the pressed colour. Enabled and focused gives black, ahead of the
        // plain enabled entry. Enabled alone gives the normal colour, and the empty set at the end
        // is the fallback. With both callers passing white, an enabled button has white text that
        // turns black when focused.
        int[] colors = new int[]{pressed, Color.BLACK, normal, Color.BLACK, focused, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 设置是否开启动画
     */
    public AppPromptDialog setAnimationEnable(boolean enable) {
        // Read in onStart and dismiss each time, so it can change between shows.
        mIsShowAnim = enable;
        return this;
    }

    /**
     * 设置标题的内容
     */
    public AppPromptDialog setTitleText(CharSequence text) {
        mTitle = text;
        return this;
    }

    /**
     * 设置标题内容
     *
     */
    public AppPromptDialog setTitleText(int resId) {
        // Resolves the string at once through the dialog's context.
        return setTitleText(getContext().getString(resId));
    }

    /**
     * 设置内容
     */
    public AppPromptDialog setContentText(CharSequence text) {
        mContent = text;
        return this;
    }

    /**
     * 设置内容
     *
     * @return AppPromptDialog
     */
    public AppPromptDialog setContentText(int resId) {
        return setContentText(getContext().getString(resId));
    }

    /**
     * 获取mTitleTextView用来添加一些其它效果，比如说跑马灯
     */
    public TextView getTitleTextView() {
        return mTitleTv;
    }

    /**
     * 获取mContentTextView
     */
    public TextView getContentTextView() {
        return mContentTv;
    }

    /**
     * 设置弹窗的样式
     */
    public AppPromptDialog setDialogType(int dialogType) {
        mDialogType = dialogType;
        return this;
    }

    public int getDialogType() {
        return mDialogType;
    }

    /**
     * 设置正面按钮的文字和事件监听
     */
    public AppPromptDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        // This text decides whether the positive layout shows: empty text hides the button even
        // with a listener.
        mBtnText = text;
        return setPositiveListener(listener);
    }

    /**
     * 设置正面按钮的文字和事件监听
     */
    public AppPromptDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    /**
     * 设置事件监听
     */
    private AppPromptDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * 设置反面按钮的文字和事件监听
     */
    public AppPromptDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    /**
     * 设置反面按钮的文字和事件监听
     */
    public AppPromptDialog setNegativeListener(int resId, OnNegativeListener listener) {
        // getText keeps any styled spans of the resource, unlike the getString used for the
        // positive text.
        return setNegativeListener(getContext().getText(resId), listener);
    }

    /**
     * 设置弹窗显示动画
     */
    public AppPromptDialog setAnimationIn(AnimationSet mAnimIn) {
        // Needs no end listener; takes effect at the next onStart.
        this.mAnimIn = mAnimIn;
        return this;
    }

    /**
     * 设置弹窗消失动画
     */
    public AppPromptDialog setAnimationOut(AnimationSet mAnimOut) {
        this.mAnimOut = mAnimOut;
        // Needed so the replacement out set also closes the dialog when it ends.
        initAnimListener();
        return this;
    }

    /**
     * 设置点击事件
     */
    public interface OnPositiveListener {
        void onClick(AppPromptDialog superDialog);
    }

    /**
     * 设置反面按钮的点击事件
     */
    public interface OnNegativeListener {
        void onClick(AppPromptDialog superDialog);
    }

    public AppPromptDialog setPositiveButtonImage(int resId) {
        this.mPositiveIcon = resId;
        return this;
    }


    private int getColorResId(int type) {
        // DIALOG_TYPE_DEFAULT is DIALOG_TYPE_INFO, so both checks match the same value. Any type
        // not listed falls back to the info colour.
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.color.color_type_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.color.color_type_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.color.colorAccent;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.color.colorAccent;
        }
        return R.color.color_type_info;
    }

    /**
     * Maps a type to a colour. Help and wrong get their own colours, success gets the success
     * colour, warning gets the wrong colour, and anything else gets info.
     */
    private int getColorResIdNvt(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.color.color_type_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.color.color_type_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.color.color_type_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.color.color_type_wrong;
        }
        return R.color.color_type_info;
    }

    /**
     * Same as getColorResIdNvt, except that warning maps to the success colour.
     */
    private int getColorResIdPvt(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.color.color_type_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.color.color_type_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.color.color_type_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.color.color_type_success;
        }
        return R.color.color_type_info;
    }


    /**
     * Icon per type; unknown codes get the info icon.
     */
    private int getLogoResId(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.mipmap.ic_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.mipmap.ic_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.mipmap.ic_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.mipmap.ic_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.mipmap.ic_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.mipmap.icon_warning;
        }
        return R.mipmap.ic_info;
    }

    private int getSelBtn(int type) {
        // DIALOG_TYPE_DEFAULT matches here first, so the sel_btn_info branch below is never
        // reached for DIALOG_TYPE_INFO.
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.drawable.sel_btn;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.drawable.sel_btn_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.drawable.sel_btn_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.drawable.sel_btn_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.drawable.sel_btn_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.drawable.sel_btn_warning;
        }
        return R.drawable.sel_btn;
    }

    /**
     * Same order and fallbacks as getSelBtn, so DIALOG_TYPE_DEFAULT again catches info first. Only
     * warning differs, using sel_btn_warning_nvt.
     */
    private int getSelBtnNvt(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.drawable.sel_btn;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.drawable.sel_btn_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.drawable.sel_btn_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.drawable.sel_btn_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.drawable.sel_btn_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.drawable.sel_btn_warning_nvt;
        }
        return R.drawable.sel_btn;
    }
}
