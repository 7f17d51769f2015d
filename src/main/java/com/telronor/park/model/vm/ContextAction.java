/*
 * Carries one of four action strings from view models to an observer, and handle dispatches a
 * received string to the matching handler callback.
 */
package com.telronor.park.model.vm;

import android.support.annotation.NonNull;

public class ContextAction {
    public static String ACTION_SHOW_LOADING ="ACTION_SHOW_LOADING";
    public static String ACTION_HIDE_LOADING ="ACTION_HIDE_LOADING";
    public static String ACTION_FINISH ="ACTION_FINISH";
    public static String ACTION_REFRESH ="ACTION_REFRESH";

    private String action="";

    public String getAction() {
        return action;
    }


    /**
     * Returns this so that new ContextAction().setAction(X) fits in one expression.
     */
    public ContextAction  setAction(@NonNull String action) {
        this.action = action;
        return this;
    }

    /**
     * Compares with action.equals, so action must not be null; a string matching none of the four
     * constants triggers no callback.
     */
    public static void handle(String action,handler handler){
        if (action.equals(ACTION_FINISH)){
            handler.onFinish(action);
        }else if (action.equals(ACTION_SHOW_LOADING)){
            handler.onShowLoading(action);
        }else if (action.equals(ACTION_HIDE_LOADING)){
            handler.onHideLoading(action);
        }else if (action.equals(ACTION_REFRESH)){
            handler.onReFresh(action);
        }
    }

    public interface handler{
        void onShowLoading(String action);
        void onHideLoading(String action);
        void onFinish(String action);
        void onReFresh(String action);

    }


}
