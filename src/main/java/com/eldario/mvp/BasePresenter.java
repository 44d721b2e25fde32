/*
 * Base presenter that holds its view only weakly and owns one subscription group per attachment.
 * getView returns nothing until attach has run, and detach releases both the group and the
 * reference, so a later attach starts from fresh state.
 */
package com.eldario.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

/** Mvp模式的Presenter
 * 1. 将View 接口作为泛型传人.
 * 2. attach()和detach()分别管理View的关联与释放.
 * 3. View接口使用WeakReference引用,即View层销毁时,Presenter层Reference指向的View会被GC回收
 */
public abstract class BasePresenter<T> {

    protected Reference<T> contentRef; // 使用弱引用持有T接口(View层)
    protected CompositeSubscription subscriptions;

    // 将View实例关联到Presenter中,并进行相关初始化
    public void attach(T content) {
        // A new group on each attach, because detach leaves the field null.
        subscriptions = new CompositeSubscription();
        contentRef = new WeakReference<>(content);
    }

    // 返回view实例,判断view是否与临时持有的弱引用关联
    protected T getView() {
        if (isViewAttached()) {
            return contentRef.get();
        }
        // Null before attach, after detach, or once the view has been garbage-collected, so every
        // caller must check for null.
        return null;
    }

    // 确定与该presenter连接的视图的状态
    public boolean isViewAttached() {
        return contentRef != null && contentRef.get() != null; // 先判断弱引用是否已经失效,没有失效再返回引用对象的状态
    }

    /**
     * 解绑Presenter中所持有的View的引用
     * 取消异步回调接口
     */
    public void detach() {
        if (subscriptions!=null&&!subscriptions.isUnsubscribed()){
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        if (contentRef != null) {
            // Clearing and then nulling the reference makes isViewAttached return false at once,
            // so getView yields null after detach even if the view object is still alive
            // elsewhere.
            contentRef.clear();
            contentRef = null;
        }

    }

}
