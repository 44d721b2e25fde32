/*
 * No fields and no constructor body; the class itself is the signal.
 */
package com.eldario.bean.event;

public class RefershWalletDataEvent {
}
