/*
 * Carries the display settings of one home-page module: title text and its visibility flag,
 * background color and image, outer margins, inner padding, module width and height, row count,
 * logo, and a few close-button values. It is plain data with one getter and one setter per field
 * and no logic between them, so any meaning of the numbers comes from the code that reads them.
 * Values are stored exactly as given, and nothing checks ranges, units or nulls.
 */
package com.daldanex.shoppingguide.page.index.home.bean;

/**
 * 首页模块信息Bean
 */

public class HomePageModulesInfoBean {
    /**
     * The first three ints have no initializer, so they start at Java's default 0. That is the
     * same value every later int is given explicitly, so an unset numeric setting always reads as
     * 0.
     */
    private int after_close;            //关闭动作
    private int btn_interval;           //按钮间隔
    private int close_btn;              //关闭按钮
    /**
     * Each String field starts as an empty string, so its getter returns non-null until a setter
     * is passed null, which nothing here rejects.
     */
    private String title = "";          //标题
    private String subtitle = "";       //副标题
    private int title_visible = 0;      //标题栏展示
    private String bg_color = "";       //背景颜色
    private String bg_image = "";       //背景图片
    private int margin_top = 0;         //距离上方间隔
    private int margin_bottom = 0;      //距离下方间隔
    private int margin_left = 0;        //距离左间隔
    private int margin_right = 0;       //距离右间隔
    private int padding_left = 0;       //左内衬
    private int padding_right = 0;      //右内衬
    private int padding_top = 0;        //上内衬
    private int padding_bottom = 0;     //下内衬
    /**
     * width_unit has no comment of its own, and no code here relates it to module_width; both are
     * stored and returned unchanged.
     */
    private int width_unit = 0;
    private int module_width = 0;       //模块宽度
    private int module_height = 0;      //模块高度
    private int row_quantity = 0;       //模块的行数
    private String logo = "";           //logo

    /**
     * Getters return the stored field directly, and the underscore names mirror the field names
     * one to one.
     */
    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Setters overwrite the field without validation, so negative margins or padding, or a zero
     * row_quantity, are kept as given.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * Passing null here replaces the empty-string default, so readers of getBg_color can then see
     * null.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
