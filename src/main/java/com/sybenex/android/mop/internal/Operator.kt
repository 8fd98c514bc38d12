/*
 * Base for a chain of operators, each holding a link to the next one.
 */
package com.sybenex.android.mop.internal

abstract class Operator {
    @JvmField
    protected var nextOperator: Operator? = null

    /**
     * Returns the argument so links can be chained, as a.setNext(b)?.setNext(c).
     */
    fun setNext(operatorType: Operator?): Operator? {
        nextOperator = operatorType
        return nextOperator
    }

    abstract fun perform(vararg params: Any?)

}
