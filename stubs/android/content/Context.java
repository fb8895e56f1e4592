// Stand-in for Android's Context.
package android.content;

public class Context {}
