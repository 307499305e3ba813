/*
 * Stand-in for the game SDK's aggregated info answer; the callers read nothing from it.
 */
package com.linecorp.lgcore.model;

public class MergeData {
}
