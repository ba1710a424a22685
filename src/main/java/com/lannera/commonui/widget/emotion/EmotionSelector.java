/*
 * Compound input bar made of an EditText, a send button and a swipeable emotion panel that can
 * replace the soft keyboard. Construction reads XML attributes, inflates the layout and builds
 * every emotion page. Attaching to a window binds the listener classes, which share this object's
 * package-private fields. Detaching removes the button, focus, key and grid handlers and drops the
 * external callbacks. Those listeners toggle the panel, swap the emotion button image, keep the
 * send button in step with the length limit and forward events to the callbacks set through the
 * public setters.
 */
package com.lannera.commonui.widget.emotion;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannera.app.R;
import com.lannera.common.util.EmotionUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情选择器
 */
public class EmotionSelector extends LinearLayout {
	/** 是否在第一次打开本界面的时候显示表情面板 */
	private boolean showEmotionPanelByDefault = false;
	/** 输入框的最大行数 */
	private int maxInputLines = 5;
	/** 输入框的最大长度 */
	int maxTextLength = 300;

	OnSendButtonClickListener sendListener;
	OnEmotionTextChangeListener textChangeListener;

	/**
	 * Shared with the grid, click and pager classes, which read emotion icons and names from it.
	 */
	EmotionUtil emotionUtil;
	private View root;
	private LinearLayout toolbar;
	LinearLayout emotionPanel;
	ImageView emotionButton;
	EditText inputBox;
	ImageView sendButton;
	private ViewPager emotionPager;
	private CirclePageIndicator pageIndicator;

	/**
	 * Filled by EmotionPagerAdapter with one GridView per page, indexed by page position.
	 */
	List<View> gridViews = new ArrayList<View>();
	/**
	 * Read by InputBoxFocusListener. When false, focus gained by the input box no longer closes
	 * the panel.
	 */
	boolean handleFocusChange = true;
	InputMethodManager inputMethodManager;
	
	/**
	 * Assigned right after the superclass constructor returns, before readAttributes and
	 * initViews, so the grids built in initViews already receive it.
	 */
	AdapterView.OnItemClickListener itemClickListener =  new EmotionItemClickListener(this);

	private EmotionPagerAdapter pagerAdapter;
	private ViewGroup parentGroup;
	OnInputBoxFocusChangeListener focusChangeListener;

	public EmotionSelector(Context context) {
		this(context, null);
	}

	public EmotionSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before initViews because initViews uses the panel default and the
		// line limit. emotionUtil is set before it too, because the pager adapter counts emotions
		// while building pages.
		readAttributes(getContext(), attrs, 0);
		emotionUtil = EmotionUtil.getInstance();
		initViews();
	}

	@TargetApi(11)
	protected EmotionSelector(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		readAttributes(getContext(), attrs, defaultStyle);
		emotionUtil = EmotionUtil.getInstance();
		initViews();
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflated with this as the parent, so the layout's views become children of this
		// LinearLayout.
		root = View.inflate(getContext(), R.layout.comui_emotion_selector, this);
		toolbar = (LinearLayout) root.findViewById(R.id.toolbar);
		emotionPanel = (LinearLayout) root.findViewById(R.id.emotion_panel);
		emotionButton = (ImageView) root.findViewById(R.id.emotion_button);
		inputBox = (EditText) root.findViewById(R.id.input_box);
		sendButton = (ImageView) root.findViewById(R.id.send_button);
		emotionPager = (ViewPager) root.findViewById(R.id.emotion_pager);
		pageIndicator = (CirclePageIndicator) root.findViewById(R.id.emotion_pagerindicator);

		if (showEmotionPanelByDefault) {
			emotionPanel.setVisibility(View.VISIBLE);
		} else {
			emotionPanel.setVisibility(View.GONE);
		}
		inputBox.setMaxLines(maxInputLines);
		inputBox.setHint("");

		pagerAdapter = new EmotionPagerAdapter(this);
		emotionPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(emotionPager);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defaultStyle) {
		TypedArray ta = context.getResources().obtainAttributes(attrs, R.styleable.EmotionSelector);
		// Indexes 0 to 2 follow the order of the EmotionSelector styleable. The current field
		// values are the defaults when an attribute is absent.
		showEmotionPanelByDefault = ta.getBoolean(0, showEmotionPanelByDefault);
		maxInputLines = ta.getInt(1, maxInputLines);
		maxTextLength = ta.getInt(2, maxTextLength);

		ta.recycle();
	}

	/**
	 * @deprecated use {@link #emotionUtil}.insertEmotion() instead
	 */
	@Deprecated
	synchronized void insertEmotion(EditText input_box, String emotionName, Drawable emotionIcon) {
		emotionUtil.insertEmotion(input_box, emotionName, emotionIcon);
	}

	final synchronized boolean deleteEmotion(EditText input_box) {
		return emotionUtil.deleteEmotion(input_box);
	}

	private void bindListeners() {
		emotionButton.setOnClickListener(new EmotionToggleListener(this));
		inputBox.setOnClickListener(new InputBoxClickListener(this));
		inputBox.setOnFocusChangeListener(new InputBoxFocusListener(this));
		inputBox.addTextChangedListener(new InputTextWatcher(this));
		inputBox.setOnKeyListener(new InputKeyListener(this));
		sendButton.setOnClickListener(new SendButtonClickListener(this));
	}

	private void unbindListeners() {
		// The external callbacks are cleared here as well, so callers must set them again after
		// the view is re-attached.
		for (int i = 0; i < gridViews.size(); i++) {
      GridView gv = (GridView) gridViews.get(i);
      gv.setOnItemClickListener(null);
    }
		emotionButton.setOnClickListener(null);
		sendButton.setOnClickListener(null);
		inputBox.setOnFocusChangeListener(null);
		inputBox.setOnKeyListener(null);

		sendListener = null;
		focusChangeListener = null;
		textChangeListener = null;
	}

	public synchronized void appendText(CharSequence pressedText) {
		// Inserts the text at the cursor and moves the cursor past it; for example, a cursor at 3
		// plus "ab" ends at 5.
		int start = inputBox.getSelectionStart();
		inputBox.requestFocus();
		inputBox.getEditableText().insert(start, pressedText);
		inputBox.setSelection(start + pressedText.length());
	}

	/**
	 * 使表情控件消失
	 */
	public void dismiss() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		setVisibility(View.GONE);
		// clear the text in input box
		setText("");
	}

	/**
	 * 启用/禁止发送按钮
	 */
	public void enableSendBtn(boolean enable) {
    sendButton.setEnabled(enable);
  }

	/**
	 * 获取表情名的ResID
	 * 
	 * @see EmotionUtil#getEmotionIconId(String)
	 */
	public int getEmotionId(String emotionName) {
		int emjId = emotionUtil.getEmotionIconId(emotionName);
		return emjId;
	}

	/**
	 * 表情面板的可见状态
	 * @see EmotionSelector#emotionPanel
	 * @see LinearLayout#getVisibility()
	 */
	public int getEmotionPanelStatus(){
		// Returns a View visibility constant such as VISIBLE or GONE.
		return emotionPanel.getVisibility();		
	}
	
	/**
	 * @see {@link EditText#getHint()}
	 */
	public String getHint() {
		return inputBox.getHint().toString();
	}

	/**
	 * 获取输入框值
	 */
	public String getText() {
    return inputBox.getText().toString();
  }

	/**
	 * @see {@link EmotionSelector#emotionPanel}
	 */
	public void hideEmotionPanel() {
		emotionPanel.setVisibility(View.GONE);
		// Clearing focus lets a later requestFocus count as a fresh focus gain in
		// InputBoxFocusListener.
		inputBox.clearFocus();
	}

	/**
	 * @deprecated use {@link #emotionUtil}.isEmotionName() instead
	 */
	@Deprecated
	public boolean isEmotionName(String target) {
		return emotionUtil.isEmotionName(target);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listeners are bound on each attach and removed on detach. The parent is kept so touch
		// handling can reach it.
		bindListeners();
		parentGroup = ((ViewGroup) getParent());
	}

	@Override
	protected void onDetachedFromWindow() {
		parentGroup = null;
		unbindListeners();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a finger is down inside this view, the parent is asked not to intercept, so it
		// cannot take over a swipe across the emotion pager. Up or cancel hands control back.
		if (parentGroup != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				parentGroup.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				parentGroup.requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示表情面板的按钮样式
	 */
	public void setEmotionSelectorIcon(int resId) {
		// A zero id is ignored and the current image stays.
		if (resId != 0) {
			if (emotionButton != null) {
        emotionButton.setImageResource(resId);
      }
		}
	}

	/**
	 * @see {@link EditText#setHint(CharSequence)}
	 */
	public void setHint(String hint) {
		// Null or empty hints are ignored, so this cannot clear an existing hint.
		if (inputBox != null && !TextUtils.isEmpty(hint)) {
			inputBox.setHint(hint);
		}
	}

	/**
	 * 发布表情输入框文字变化事件
	 */
	public void setOnEmotionTextChange(OnEmotionTextChangeListener listener) {
    textChangeListener = listener;
  }

	public void setOnInputBoxFocusChangeListener(OnInputBoxFocusChangeListener foucusChangeListener) {
		this.focusChangeListener = foucusChangeListener;
	}

	public void setOnSendButtonClickListener(OnSendButtonClickListener sendListener) {
    this.sendListener = sendListener;
  }

	/**
	 * 设置输入框文字，并且光标自动指向末尾
	 */
	public void setText(CharSequence text) {
		inputBox.requestFocus();
		inputBox.setText(text);
		inputBox.setSelection(inputBox.getEditableText().length());
	}

	/**
	 * 使表情控件出现 / 消失
	 * 
	 * @param visibility VISIBLE / INVISIBLE / GONE
	 * @see View#setVisibility(int)
	 */
	@Override
	public void setVisibility(int visibility) {
		// Showing the bar also focuses the input box and opens the keyboard. Any other value
		// closes the keyboard before the view is hidden.
		if (visibility == View.VISIBLE) {
			inputBox.requestFocus();
			inputMethodManager.showSoftInput(inputBox, 0);
		} else {
      inputMethodManager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
    }
		super.setVisibility(visibility);
	}

	/**
	 * 
	 * 决定focus变化事件是否需要处理
	 * 
	 */
	public void shouldHandleFocusChangeEvent(boolean shouldHandle) {
    this.handleFocusChange = shouldHandle;
  }

	/** 
	 * @see {@link EmotionSelector#emotionPanel}
	 */
	public void showEmotionPanel() {
		emotionPanel.setVisibility(View.VISIBLE);
		// If the box gains focus here while handleFocusChange is true, InputBoxFocusListener
		// closes the panel again and resets the button image.
		inputBox.requestFocus();
	}

	/**
	 * @see {@link EmotionSelector#emotionPanel}
	 */
	public void showInputPanel(){
		// Focus goes to this layout itself, not the box. The keyboard is then toggled and forced
		// open for this view's window.
		requestFocus();
		
		emotionButton.setImageResource(R.drawable.comui_emotion_selector_icon_show);
		inputMethodManager.toggleSoftInputFromWindow(this.getWindowToken(), 0, 0);
		inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
	}

}
