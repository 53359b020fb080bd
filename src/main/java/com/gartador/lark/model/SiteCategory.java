/*
 * A plain mutable bean for one site-store category. Its id is a nullable Long and its sequence is
 * an int that defaults to 0. Every getter and setter reads or writes its field directly.
 */
package com.gartador.lark.model;

/**
 * A site-store category, kept in the SITE_CATEGORY table.
 */
public class SiteCategory {

    private Long id;
    private String code;
    private String name;
    private int sequence;

    public SiteCategory() {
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

}
