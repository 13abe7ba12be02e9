package v4.main.Notice.SeeMe;

/**
 * Has no members.
 */
abstract public class SeeMeBase {
}
