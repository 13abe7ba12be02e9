package com.privofen.android.webservice.task.tenor;

/**
 * Empty abstract type with no members.
 */
public abstract class TenorTaskBase {}
