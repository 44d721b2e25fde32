/*
 * Both callbacks default to doing nothing, so a subclass overrides only the ones it needs.
 */
package com.eldario.net;

/**
 * Base of the Volley request classes: a request parses the server's reply and hands the result, a
 * T, to onPostExecute, or a message to onErrorExecute. Callers subclass a request and override
 * both; a request sent without a subclass drops its outcome.
 */
public abstract class ResultPostExecute<T> {

    /**
     * Takes Object so subclasses can override it as onPostExecute(Object) and cast to T.
     */
    public void onPostExecute(Object result) {
    }

    /**
     * Receives text that is already meant for display.
     */
    public void onErrorExecute(String error) {
    }
}
