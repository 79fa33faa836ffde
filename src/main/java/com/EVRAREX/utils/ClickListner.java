/*
 * Click callback that reports a single true or false outcome.
 */
package com.EVRAREX.utils;

public interface ClickListner
{
    void onClick(boolean isTrue);
}
