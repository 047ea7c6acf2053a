package me.latto.gkm.approval.data;

/**
 * A customer. The lists that hold it are declared but never filled.
 */
public class DataCustomer {
}
