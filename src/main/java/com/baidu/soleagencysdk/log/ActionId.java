/*
 * Integer action codes passed to ActionLogger.recordAction and reported as the actionID field of
 * each log record. Each constant's name only repeats its value, running from 2001 to 2011.
 */
package com.baidu.soleagencysdk.log;

/**
 * Action ids reported through the action log.
 */
public class ActionId {

    public static final int ACTION_2001 = 2001;
    public static final int ACTION_2002 = 2002;
    public static final int ACTION_2003 = 2003;
    public static final int ACTION_2004 = 2004;
    public static final int ACTION_2005 = 2005;
    public static final int ACTION_2006 = 2006;
    public static final int ACTION_2007 = 2007;
    public static final int ACTION_2008 = 2008;
    public static final int ACTION_2009 = 2009;
    public static final int ACTION_2010 = 2010;
    public static final int ACTION_2011 = 2011;
}
