package vi

/** A function of one argument. */
typealias l_2<P1, R> = (P1) -> R

/** A function of two arguments. */
typealias p_2<P1, P2, R> = (P1, P2) -> R
