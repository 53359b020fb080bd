/*
 * Declares an empty public class with no fields or methods.
 */
package com.youdao.sdk.app.other;

public class OtherAppBase
{
}
