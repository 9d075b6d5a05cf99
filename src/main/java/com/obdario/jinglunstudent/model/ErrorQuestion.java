package com.obdario.jinglunstudent.model;

/**
 * 错题（列表现由 SubjectBean 承载，此类只作类型使用）
 */
public class ErrorQuestion {
}
