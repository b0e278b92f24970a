/*
 * Keeps the live chat's hundred emoticons as parallel arrays of drawable ids and text codes, plus
 * a small holder that pairs one image with its text. Each page array must line up index for index
 * with its name array. During static setup, the two join methods copy the five pages into the full
 * arrays, so the combined arrays line up too. The holder's getters and setters share no state with
 * the tables.
 */
package com.evvovo.live.view;

import com.evvovo.R;

/**
 * The emoticons of the live chat: each text code, such as "/:e001", stands for the image at the
 * same index. They come in five pages of twenty (expressionImgs1 .. 5 with their names), and
 * expressionImgs / expressionImgNames hold all hundred in page order.
 */
public class Expressions {
    /**
     * First page: drawables 001 to 020 at indexes 0 to 19, matching expressionImgNames1.
     */
    public static final int[] expressionImgs1 = {
            R.drawable.expression_001, R.drawable.expression_002, R.drawable.expression_003,
            R.drawable.expression_004, R.drawable.expression_005, R.drawable.expression_006,
            R.drawable.expression_007, R.drawable.expression_008, R.drawable.expression_009,
            R.drawable.expression_010, R.drawable.expression_011, R.drawable.expression_012,
            R.drawable.expression_013, R.drawable.expression_014, R.drawable.expression_015,
            R.drawable.expression_016, R.drawable.expression_017, R.drawable.expression_018,
            R.drawable.expression_019, R.drawable.expression_020};

    /**
     * Each code is /:e followed by the same three-digit number as its drawable, so /:e007 at index
     * 6 goes with expression_007.
     */
    public static final String[] expressionImgNames1 = {
            "/:e001", "/:e002", "/:e003", "/:e004", "/:e005", "/:e006", "/:e007", "/:e008",
            "/:e009", "/:e010", "/:e011", "/:e012", "/:e013", "/:e014", "/:e015", "/:e016",
            "/:e017", "/:e018", "/:e019", "/:e020"};

    /**
     * Second page. In the joined array its entries start at index 20, so expression_021 lands at
     * 20.
     */
    public static final int[] expressionImgs2 = {
            R.drawable.expression_021, R.drawable.expression_022, R.drawable.expression_023,
            R.drawable.expression_024, R.drawable.expression_025, R.drawable.expression_026,
            R.drawable.expression_027, R.drawable.expression_028, R.drawable.expression_029,
            R.drawable.expression_030, R.drawable.expression_031, R.drawable.expression_032,
            R.drawable.expression_033, R.drawable.expression_034, R.drawable.expression_035,
            R.drawable.expression_036, R.drawable.expression_037, R.drawable.expression_038,
            R.drawable.expression_039, R.drawable.expression_040};

    public static final String[] expressionImgNames2 = {
            "/:e021", "/:e022", "/:e023", "/:e024", "/:e025", "/:e026", "/:e027", "/:e028",
            "/:e029", "/:e030", "/:e031", "/:e032", "/:e033", "/:e034", "/:e035", "/:e036",
            "/:e037", "/:e038", "/:e039", "/:e040"};

    /**
     * Third page, joined at indexes 40 to 59.
     */
    public static final int[] expressionImgs3 = {
            R.drawable.expression_041, R.drawable.expression_042, R.drawable.expression_043,
            R.drawable.expression_044, R.drawable.expression_045, R.drawable.expression_046,
            R.drawable.expression_047, R.drawable.expression_048, R.drawable.expression_049,
            R.drawable.expression_050, R.drawable.expression_051, R.drawable.expression_052,
            R.drawable.expression_053, R.drawable.expression_054, R.drawable.expression_055,
            R.drawable.expression_056, R.drawable.expression_057, R.drawable.expression_058,
            R.drawable.expression_059, R.drawable.expression_060};

    public static final String[] expressionImgNames3 = {
            "/:e041", "/:e042", "/:e043", "/:e044", "/:e045", "/:e046", "/:e047", "/:e048",
            "/:e049", "/:e050", "/:e051", "/:e052", "/:e053", "/:e054", "/:e055", "/:e056",
            "/:e057", "/:e058", "/:e059", "/:e060"};

    /**
     * Fourth page, joined at indexes 60 to 79.
     */
    public static final int[] expressionImgs4 = {
            R.drawable.expression_061, R.drawable.expression_062, R.drawable.expression_063,
            R.drawable.expression_064, R.drawable.expression_065, R.drawable.expression_066,
            R.drawable.expression_067, R.drawable.expression_068, R.drawable.expression_069,
            R.drawable.expression_070, R.drawable.expression_071, R.drawable.expression_072,
            R.drawable.expression_073, R.drawable.expression_074, R.drawable.expression_075,
            R.drawable.expression_076, R.drawable.expression_077, R.drawable.expression_078,
            R.drawable.expression_079, R.drawable.expression_080};

    public static final String[] expressionImgNames4 = {
            "/:e061", "/:e062", "/:e063", "/:e064", "/:e065", "/:e066", "/:e067", "/:e068",
            "/:e069", "/:e070", "/:e071", "/:e072", "/:e073", "/:e074", "/:e075", "/:e076",
            "/:e077", "/:e078", "/:e079", "/:e080"};

    /**
     * Fifth page, joined at indexes 80 to 99; expression_100 ends up as the last entry of the full
     * array.
     */
    public static final int[] expressionImgs5 = {
            R.drawable.expression_081, R.drawable.expression_082, R.drawable.expression_083,
            R.drawable.expression_084, R.drawable.expression_085, R.drawable.expression_086,
            R.drawable.expression_087, R.drawable.expression_088, R.drawable.expression_089,
            R.drawable.expression_090, R.drawable.expression_091, R.drawable.expression_092,
            R.drawable.expression_093, R.drawable.expression_094, R.drawable.expression_095,
            R.drawable.expression_096, R.drawable.expression_097, R.drawable.expression_098,
            R.drawable.expression_099, R.drawable.expression_100};

    public static final String[] expressionImgNames5 = {
            "/:e081", "/:e082", "/:e083", "/:e084", "/:e085", "/:e086", "/:e087", "/:e088",
            "/:e089", "/:e090", "/:e091", "/:e092", "/:e093", "/:e094", "/:e095", "/:e096",
            "/:e097", "/:e098", "/:e099", "/:e100"};

    /**
     * Static fields are set in text order, so the page arrays above already hold their values when
     * join runs. Moving this line above them would hand join null arrays.
     */
    public static final int[] expressionImgs = join(expressionImgs1, expressionImgs2, expressionImgs3,
            expressionImgs4, expressionImgs5);
    /**
     * Built the same way, so expressionImgNames[i] is the code of expressionImgs[i] for every i
     * from 0 to 99.
     */
    public static final String[] expressionImgNames = join(expressionImgNames1, expressionImgNames2,
            expressionImgNames3, expressionImgNames4, expressionImgNames5);

    /**
     * Holds an int drawable id, such as one entry of expressionImgs.
     */
    private int imageUri;
    private String content;

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Copies page i into indexes i*20 to i*20+19 of a fixed 100-slot array, so it takes at most
     * five pages of exactly twenty entries each. For example, the third page (i = 2) fills indexes
     * 40 to 59.
     */
    private static int[] join(int[]... pages) {
        int[] all = new int[100];
        for (int i = 0; i < pages.length; i++) {
            System.arraycopy(pages[i], 0, all, i * 20, 20);
        }
        return all;
    }

    /**
     * The same copy for the text codes, keeping each code at the index of its image.
     */
    private static String[] join(String[]... pages) {
        String[] all = new String[100];
        for (int i = 0; i < pages.length; i++) {
            System.arraycopy(pages[i], 0, all, i * 20, 20);
        }
        return all;
    }
}
