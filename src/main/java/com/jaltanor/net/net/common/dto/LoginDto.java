/*
 * Request body for login and register, carrying the user name and password.
 */
package com.jaltanor.net.net.common.dto;

import com.jaltanor.net.net.BaseDto;

public class LoginDto extends BaseDto {
    private final String userName;
    private final String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
