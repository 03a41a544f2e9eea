/*
 * Groups one home-page module's name and type with its settings, held in a
 * HomePageModulesInfoBean, and its list of HomePageModulesDataBean items. One object therefore
 * holds a module's identity, settings and data, exposed through plain getters and setters.
 */
package com.daldanex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块Bean
 */

public class HomePageModulesListBean {
    /**
     * Unlike the info bean's strings, none of these four fields has a default, so all are null
     * until set; check module_data and module_info before use.
     */
    private List<HomePageModulesDataBean> module_data; // 首页模块数据-数组
    private HomePageModulesInfoBean module_info; // 首页模块信息
    private String module_name; // 首页模块的名称
    private String module_type; // 首页模块的类型

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
