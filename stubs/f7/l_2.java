// Stand-in for a material components internal (R8-renamed f7.l): a shape path.
package f7;

public class l_2 {
}
