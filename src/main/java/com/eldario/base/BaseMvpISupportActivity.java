package com.eldario.base;

/**
 * Base of the activity that hosts the tab fragments, some of which are support fragments
 * (BaseSupportMvpFragment). Those fragments only need a FragmentActivity host, so this is a
 * BaseMvpActivity: the presenter comes from initPresenter(), which a subclass may override to
 * return its own createPresenter().
 */
public abstract class BaseMvpISupportActivity extends BaseMvpActivity {
}
