// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.net): the body of a module configuration request.
package com.vivo.vcodeimpl.net;

public class RequestConfigDto {
}
