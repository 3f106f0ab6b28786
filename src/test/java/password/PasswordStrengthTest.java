/*
 * Checks that PasswordStrength.evaluate grades a password by how many of its rules it meets, and
 * that the rule checks, which take no argument, report on the last password evaluated.
 */
package password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordStrengthTest {

    @Test
    public void strengthCountsTheRulesMet() {
        assertEquals(PasswordStrength.WEAK, PasswordStrength.evaluate("abcdefgh"));
        assertEquals(PasswordStrength.BETTER, PasswordStrength.evaluate("Abcdefgh"));
        assertEquals(PasswordStrength.GOOD, PasswordStrength.evaluate("Abcdef1!"));
        assertEquals(PasswordStrength.STRONG, PasswordStrength.evaluate("Abcdefghij1!"));
    }

    @Test
    public void rulesShownBesideTheFieldFollowTheLastPassword() {
        // The rule checks take no password, so evaluate must run first; "short1" has a digit but
        // no capital letter and too few characters.
        PasswordStrength.evaluate("short1");
        assertFalse(PasswordStrength.hasUpperAndLowerCase());
        assertFalse(PasswordStrength.hasMinimumLength());
        assertTrue(PasswordStrength.hasNumberOrSpecial());
    }
}
