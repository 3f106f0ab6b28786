package password

/**
 * How strong a password is, and which of the three rules shown beside the field it meets: upper
 * and lower case letters, at least eight characters, a number or a special character. evaluate
 * keeps the rules met by the password it was last given, for the has... checks.
 */
enum class PasswordStrength {
    WEAK,
    BETTER,
    GOOD,
    STRONG;

    companion object {
        const val MIN_LENGTH = 8
        private const val STRONG_LENGTH = 12

        private var upperAndLowerCase = false
        private var minimumLength = false
        private var numberOrSpecial = false

        /**
         * One rule met or none is WEAK, two is BETTER, all three is GOOD, and all three with at
         * least twelve characters is STRONG.
         */
        @JvmStatic
        fun evaluate(password: String): PasswordStrength {
            upperAndLowerCase = password.any { it.isUpperCase() } && password.any { it.isLowerCase() }
            minimumLength = password.length >= MIN_LENGTH
            numberOrSpecial = password.any { !it.isLetter() && !it.isWhitespace() }

            val met = listOf(upperAndLowerCase, minimumLength, numberOrSpecial).count { it }
            return when {
                met == 3 && password.length >= STRONG_LENGTH -> STRONG
                met == 3 -> GOOD
                met == 2 -> BETTER
                else -> WEAK
            }
        }

        @JvmStatic
        fun hasUpperAndLowerCase(): Boolean = upperAndLowerCase

        @JvmStatic
        fun hasMinimumLength(): Boolean = minimumLength

        @JvmStatic
        fun hasNumberOrSpecial(): Boolean = numberOrSpecial
    }
}
