package com.daldanex.shoppingguide.page.index.home.bean;

/**
 * 首页模块数据Bean: the type of HomePageModulesListBean's module_data entries.
 */
public class HomePageModulesDataBean {
}
