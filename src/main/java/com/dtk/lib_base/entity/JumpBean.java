/*
 * A read-only jump target, Serializable so it can ride in a bundle or intent extra; it has no
 * setters.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where a tap leads: jumpType names the kind of target, jumpValue the target itself.
 */
public class JumpBean implements Serializable {

    private int jumpType;
    private String jumpValue;

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }
}
