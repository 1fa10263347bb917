package org.slf4j.helpers;

// slf4j NOPLogger under its shortened name: a logger that drops everything.
public final class c_2 implements up.a_2 {
    public static final c_2 NOP_LOGGER = new c_2();
}
