package garteto

// The API services' result (body or error status, isSuccess, raw HTTP response, status code) is
// ResponseResult; services and their callers name it ApiResult.
typealias ApiResult = ResponseResult
