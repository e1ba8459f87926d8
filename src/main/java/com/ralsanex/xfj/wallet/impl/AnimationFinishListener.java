/*
 * Declares one no-argument callback, doAnimationEnd, for signalling an animation's end.
 */
package com.ralsanex.xfj.wallet.impl;

public interface AnimationFinishListener {

    void doAnimationEnd();
}
