/*
 * Keeps a flag for each thread that callers set before imaginary damage and clear after it, so
 * code running later on the same thread can check whether that work is under way; other threads
 * never see it.
 */
package com.example.ezfix.util;

/**
 * 按线程记录“虚拟伤害”是否正在进行的标记。
 */
public final class EzfixRecursionGuard {

    /** 每线程独立的标记，初始为 false。 */
    private static final ThreadLocal<Boolean> IMAGINARY_DAMAGE = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private EzfixRecursionGuard() {
    }

    /** 当前线程是否正处于虚拟伤害过程中。 */
    public static boolean isImaginaryDamageInFlight() {
        return IMAGINARY_DAMAGE.get();
    }

    /** 为当前线程设置标记。 */
    public static void beginImaginaryDamage() {
        IMAGINARY_DAMAGE.set(Boolean.TRUE);
    }

    /** 清除当前线程的标记。 */
    public static void endImaginaryDamage() {
        IMAGINARY_DAMAGE.set(Boolean.FALSE);
    }
}
