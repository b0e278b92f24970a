/*
 * Plain string constants that serve as keys on both the sending and the receiving side. A screen
 * that puts an extra and one that reads it must use the same constant, and changing a preference
 * key's value orphans anything already stored under the old one.
 */
package com.evvovo;

/**
 * Keys of intent extras, arguments and preferences shared by the screens, and a few fixed values.
 */
public final class BaseConstant {
    /**
     * Id extras: each value is only the key name, and the id itself travels in the intent.
     */
    public static final String NEWS_ID = "newsid";
    public static final String CONNECT_ID = "connectid";
    public static final String SHOW_ID = "showid";
    public static final String BEAN = "bean";
    /**
     * WebActivity reads the page to load under this key.
     */
    public static final String WEBURL = "url";
    public static final String SQUAREPAYORDER_ID = "squarepayorderid";
    public static final String SQUAREDETIAL_ID = "squaredetialid";
    public static final String SQUARESUPPORT_ID = "squaresupportid";
    public static final String SQUARECATEGORY_ID = "squarecategoryid";
    public static final String SQUAREEVALUATEMERCHANT_ID = "squareevaluatemerchantid";
    public static final String SQUAREEVALUATE_ID = "squareevaluateid";
    public static final String SQUARESUBMIT_ID = "squaresubmitid";
    /** Preference: whether pushes are wanted. */
    public static final String PUSHSWITCH = "pushswitch";
    /** Preference: the article text size. */
    public static final String textSizePosition = "textSizePosition";
    /** Ad type of the splash ad. */
    public static final String WELCOMEAD = "welcomead";
    /** Start of a shared goods link; the goods' url follows. */
    public static final String ShoppingShareUrl = "http://shop.example/share/";
}
