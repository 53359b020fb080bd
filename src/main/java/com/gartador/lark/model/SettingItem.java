package com.gartador.lark.model;

/**
 * A coded setting value of a category (e.g. the site-store categories): kept in the
 * SETTING_ITEM table and served by the setting-item REST call.
 */
public class SettingItem {

    private Long id;
    private String code;
    private String name;
    private String value;
    private String categoryCode;
    private int sequence;

    public SettingItem() {
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public String getValue() {
        return value;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
