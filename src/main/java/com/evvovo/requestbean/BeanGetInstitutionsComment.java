/*
 * Holds untyped infoid, infotype and paging fields, all null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetInstitutionsComment {
    public Object infoid ;
    public Object pageIndex ;
    public Object infotype ;
    public Object pageSize ;
}
