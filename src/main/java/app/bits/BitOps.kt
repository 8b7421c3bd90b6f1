package app.bits

/** Returns the bitwise AND of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Byte.andByte(other: Byte): Byte =
        ((this.toInt()) and other.toInt()).toByte()

/** Returns the bitwise AND of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Short.andShort(other: Short): Short =
        ((this.toInt()) and other.toInt()).toShort()

/** Inverts the bits in this value. */
@SinceKotlin("1.1")
public inline fun Byte.invByte(): Byte = this.toInt().inv().toByte()

/** Inverts the bits in this value. */
@SinceKotlin("1.1")
public inline fun Short.invShort(): Short = this.toInt().inv().toShort()

/** Returns the bitwise OR of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Byte.orByte(other: Byte): Byte =
        ((this.toInt()) or other.toInt()).toByte()

/** Returns the bitwise OR of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Short.orShort(other: Short): Short =
        ((this.toInt()) or other.toInt()).toShort()

/** Returns the bitwise XOR of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Byte.xorByte(other: Byte): Byte =
        ((this.toInt()) xor other.toInt()).toByte()

/** Returns the bitwise XOR of this value and the [other] value. */
@SinceKotlin("1.1")
public inline infix fun Short.xorShort(other: Short): Short =
        ((this.toInt()) xor other.toInt()).toShort()
