package com.lannera.common.basic;

/**
 * 所有 Activity 的基类：标题栏、Toast、提示框、进度框，并把自己登记到应用的 Activity 栈里。
 * The body is BaseFragmentActivity's: a FragmentActivity is an Activity, so one class serves both.
 */
public class BaseActivity extends BaseFragmentActivity {
}
